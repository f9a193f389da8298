package jrun.security;

import java.io.Serializable;
import java.security.Principal;

/** A principal known by its name; its type says whether it names a user ("USER") or a role. */
public class SimplePrincipal implements Principal, Serializable {

    private final String name;
    private final String type;

    public SimplePrincipal(String name) {
        this(name, "USER");
    }

    public SimplePrincipal(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Equal to any Principal with the same name; the type is ignored.
     */
    public boolean equals(Object o) {
        return o instanceof Principal && name.equals(((Principal) o).getName());
    }

    /**
     * Hashes by name alone, consistent with equals.
     */
    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
