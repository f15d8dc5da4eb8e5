/*
 * Abstract organization holder; toString prefixes "Organization " to the name each subclass
 * supplies.
 */
package com.galvofen.shared.edi.model.standard;

public abstract class OrganizationInfo {

    public abstract String getOrganizationName();

    public String toString() {
        // A null name from a subclass renders as "Organization null".
        return "Organization " + getOrganizationName();
    }
}
