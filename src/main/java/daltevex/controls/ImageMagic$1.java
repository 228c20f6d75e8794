package daltevex.controls;

/**
 * Empty class with no fields or methods of its own.
 */
class ImageMagic$1 {
}
