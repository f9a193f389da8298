package jrun.naming;

/** Names shared by the naming client and server. */
public interface NamingConstants {
    String DEFAULT_SECURITY_ID = "Anonymous";
}
