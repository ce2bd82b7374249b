// Stands in for the Systinet platform's security context; it checks no rights.
package com.hp.systinet.security.auth;

import java.util.concurrent.Callable;

public class SecurityContext {

    public static <T> T doAs(SecurityContext context, Callable<T> action) throws Exception {
        return action.call();
    }
}
