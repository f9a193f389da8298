package jrun.security;

/** Encrypts the passwords written to descriptors; the class is named by the data source's encryption-class. */
public interface JRunCrypter {

    /**
     * The string returned is what gets written to the descriptor in place of the password.
     */
    String encrypt(String text);
}
