/*
 * Adds no entries, so English lookups use the inherited base Resources table.
 */
package daltevex.ap.capacity;

class Resources_en extends Resources
 {

}
