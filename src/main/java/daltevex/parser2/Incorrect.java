package daltevex.parser2;

/**
 * Thrown when a formula cannot be read.
 */
public class Incorrect extends Exception {
}
