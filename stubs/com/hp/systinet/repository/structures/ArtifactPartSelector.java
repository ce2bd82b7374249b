// Stands in for the Systinet platform's part selector.
package com.hp.systinet.repository.structures;

import java.util.stream.Stream;

public record ArtifactPartSelector(String[] parts) {

    public static final ArtifactPartSelector RELATIONS = new ArtifactPartSelector(new String[] { "relations" });

    public ArtifactPartSelector merge(ArtifactPartSelector other) {
        return new ArtifactPartSelector(Stream.concat(Stream.of(parts), Stream.of(other.parts)).distinct().toArray(String[]::new));
    }
}
