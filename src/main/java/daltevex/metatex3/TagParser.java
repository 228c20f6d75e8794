/*
 * Creates a new Block for each tag name that getHandledTags lists.
 */
package daltevex.metatex3;

public interface TagParser {
	public Block parseTag(String tag);
	public String[] getHandledTags();	
}
