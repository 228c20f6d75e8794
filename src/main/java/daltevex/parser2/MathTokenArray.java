package daltevex.parser2;

public	class	MathTokenArray	extends	TokenArrayBase
{
	/**
	 * Requires exactly one "=" in the token list; with none or with several it throws Incorrect
	 * rather than returning false.
	 */
	public	boolean	setTokens	(String	strExpr)	throws	Incorrect			
	{
		if	(!super.setTokens	(strExpr))	
			return	false;
		int	pos	=	find	("=",	0);	//	"="	is	required,	its	absence	is	error
		if	(pos	==	-1)
			throw	new	Incorrect	();
		if	(find	("=",	pos	+	1)	!=	-1)	//	multiply	"="	leads	to	error
			throw	new	Incorrect	();
		// The "=" token is replaced by two delimiter tokens and a third delimiter is appended at
		// the end, so later stages see the two sides as separate delimited groups.
		m_tokens.removeElementAt	(pos);
		
		//	replace	"="	with	delimiters	and	close	the	expression	with	another	one
		m_tokens.insertElementAt(delimiters[1],	pos);
		m_tokens.insertElementAt(delimiters[5],	pos	+	1);
		m_tokens.addElement	(delimiters	[6]);
		int	size	=	m_tokens.size();
		new	String	();

		for	(int	i	=	0;	i	<	size;	i++)
		{
			Token	tkn	=	(Token)m_tokens.elementAt	(i);
			tkn.getString	();
		}
		
		return	true;
	}
	
	//	find	str	in	the	array	of	tokens,	start	from	the	pos
	protected	int	find	(String	str,	int	pos	)	
	{
		int	size	=	m_tokens.size	();
		for	(int	i	=	pos;	i	<	size;	i++)
		if	(str.equals(((Token)m_tokens.elementAt	(i	)).getString	()))
			return	i;
		return	-1;
	}		
			
};
