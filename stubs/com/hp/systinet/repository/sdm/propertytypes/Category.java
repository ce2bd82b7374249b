// Stands in for the Systinet platform's category value.
package com.hp.systinet.repository.sdm.propertytypes;

import com.fasterxml.jackson.annotation.JsonValue;

public record Category(@JsonValue String value) {
}
