/*
 * Holds a header array and a list of property strings. addProperty grows the list by copying it
 * into a new array one element longer on each call.
 */
package daltevex.controls;

class PropertiesBlock {
  String[] header;
  String[] property = new String[0];
  boolean isAnalised = false;

  PropertiesBlock(String[] header) {
    this.header = header;
  }

  void addProperty(String s) {
    int len = property.length;

    String[] old = property;

    property = new String[len + 1];

    System.arraycopy(old, 0, property, 0, len);

    property[len] = s;
  }
}
