// Stands in for the Systinet platform's artifact base.
package com.hp.systinet.repository.sdm;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.hp.systinet.repository.sdm.generated.artifacts.ContractArtifact;
import com.hp.systinet.repository.sdm.generated.artifacts.ContractRequestArtifact;
import com.hp.systinet.repository.sdm.properties.Uuid;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "_type")
@JsonSubTypes({ @JsonSubTypes.Type(ContractArtifact.class), @JsonSubTypes.Type(ContractRequestArtifact.class) })
public abstract class ArtifactBase {
    @JsonProperty("_uuid")
    private Uuid _uuid;
    @JsonProperty("_revisionTimestamp")
    private Date _revisionTimestamp;
}
