// Stands in for the Systinet platform's contract request artifact.
package com.hp.systinet.repository.sdm.generated.artifacts;

import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import lombok.Getter;

@Getter
public class ContractRequestArtifact extends HpsoaContractBase {
    private DocumentRelationship r_requestOf;
    private DocumentRelationship provider;
    private DocumentRelationship consumer;
}
