package sample.ejb;

/** An application exception of the cart: the item is not in it. */
public class CartException extends Exception {

    /**
     * The missing item becomes the message, so the caller can read which one.
     */
    public CartException(String item) {
        super(item);
    }
}
