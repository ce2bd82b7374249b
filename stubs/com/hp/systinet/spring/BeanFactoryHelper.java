// Stands in for the Systinet platform's bean factory.
package com.hp.systinet.spring;

import com.hp.systinet.repository.RelationResolver;
import com.hp.systinet.repository.RepositoryService;
import com.hp.systinet.security.auth.SecurityContext;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BeanFactoryHelper {

    private static final Map<Object, Object> beans = new HashMap<>();

    public static void use() {
        RepositoryService repository = new RepositoryService(new File(System.getProperty("systinet.repository")));
        beans.put("sc-repository.repositoryService", repository);
        beans.put(RelationResolver.class, new RelationResolver(repository));
        beans.put("security.adminContext", new SecurityContext());
    }

    public static Object getBean(Object key) {
        return beans.get(key);
    }
}
