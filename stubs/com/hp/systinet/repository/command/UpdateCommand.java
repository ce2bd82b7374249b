// Stands in for the Systinet platform's update command.
package com.hp.systinet.repository.command;

import com.hp.systinet.repository.sdm.ArtifactBase;

public record UpdateCommand(ArtifactBase artifact, boolean flag) {
}
