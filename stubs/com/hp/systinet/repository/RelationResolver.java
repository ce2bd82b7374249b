// Stands in for the Systinet platform's relation resolver.
package com.hp.systinet.repository;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import com.hp.systinet.repository.structures.ArtifactPartSelector;
import java.util.List;
import java.util.Set;

public class RelationResolver {

    private final RepositoryService repository;

    public RelationResolver(RepositoryService repository) {
        this.repository = repository;
    }

    public void resolveSpecificRelations(List<ArtifactBase> artifacts, Set<String> relations, ArtifactPartSelector selector) {
        for (ArtifactBase artifact : artifacts) {
            for (String name : relations) {
                DocumentRelationship relation;
                try {
                    relation = (DocumentRelationship) artifact.getClass()
                            .getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(artifact);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
                if (relation != null && relation.getSourceId() != null) {
                    List<ArtifactBase> revisions = repository.getArtifactHistory(relation.getSourceId(), selector);
                    relation.setSourceArtifact(revisions.get(revisions.size() - 1));
                }
            }
        }
    }
}
