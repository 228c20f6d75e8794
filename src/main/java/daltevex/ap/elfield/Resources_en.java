/*
 * English-locale bundle that inherits getContents, so it serves the same entries as Resources.
 */
package daltevex.ap.elfield;

class Resources_en extends Resources {
  }
