// Stands in for the Systinet platform's find command.
package com.hp.systinet.repository.command;

import com.hp.systinet.repository.structures.ArtifactPartSelector;

public record FindCommand(String artifactType, String criteria, ArtifactPartSelector selector) {
}
