// Stands in for the Systinet platform's relation.
package com.hp.systinet.repository.sdm.propertytypes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentRelationship {
    private Uuid targetId;
    private Uuid sourceId;
    @JsonIgnore
    private ArtifactBase sourceArtifact;

    public DocumentRelationship(Uuid targetId) {
        this.targetId = targetId;
    }
}
