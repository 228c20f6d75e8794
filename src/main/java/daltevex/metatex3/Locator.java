package daltevex.metatex3;

/**
 * The default locator: resource files, resources.txt and the fonts/ folder, are found relative to
 * this class's package.
 */
public class Locator {
}
