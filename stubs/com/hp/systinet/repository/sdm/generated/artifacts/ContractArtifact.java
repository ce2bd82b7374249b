// Stands in for the Systinet platform's contract artifact.
package com.hp.systinet.repository.sdm.generated.artifacts;

import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import lombok.Getter;

@Getter
public class ContractArtifact extends HpsoaContractBase {
    private DocumentRelationship r_request;
    private DocumentRelationship providerContractor;
    private DocumentRelationship consumerContractor;
}
