// Stands in for the Systinet platform's get command.
package com.hp.systinet.repository.command;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactPartSelector;

public record GetCommand(Uuid uuid, int revision, ArtifactPartSelector selector) {
}
