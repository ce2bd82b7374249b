// Stands in for the Systinet platform's artifact id.
package com.hp.systinet.repository.sdm.properties;

import com.fasterxml.jackson.annotation.JsonValue;

public record Uuid(@JsonValue String value) {
}
