// Stands in for the Systinet platform's contract base.
package com.hp.systinet.repository.sdm.generated.artifacts;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import java.util.Date;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class HpsoaContractBase extends ArtifactBase {
    private Category contractState;
    private Date created;
    private Date r_changed;
    private DocumentRelationship r_providerOwner;
    private DocumentRelationship r_consumerOwner;
}
