/*
 * Takes a name string and one block: the name is removed from the arguments, the rest become
 * children, and the block is given that name.
 */
package daltevex.metatex3;

import java.util.Vector;

public class TagBlock extends Block {

	public TagBlock() {
		super(1);
	}
	
	public boolean testArgs(Vector args) {
		if (args.size() != 2)
			return false;
		return true;
	}

	public void setArgs(Vector args) {
		String name = (String)args.elementAt(0);
		args.removeElementAt(0);
		allocate(args.size());
		super.setArgs(args);
		setName(name);
	} 

	public int getArgType(int i) {
		if (i == 0)
			return 0;
		if (i == 1)
			return 1;
		return -1;
	}
}
