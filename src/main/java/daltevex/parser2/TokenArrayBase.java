/*
 * Turns an expression string into a Vector of Tokens, which is then read by index through getSize
 * and getToken. setTokens scans the string from left to right. At each non-blank position a user
 * token from addNewToken wins first; otherwise the scan takes a number, a word or a one-character
 * delimiter, and any other character becomes an unknown token. wordToken resolves each word,
 * checking in turn the names from addVariable, the variable, pi and e, the logarithms and the
 * function names. User tokens and variables must be registered before setTokens runs, since each
 * call reads them as they are then.
 */
package daltevex.parser2;

import java.util.Hashtable;
import java.util.Vector;

import daltevex.funcs2.AbsFunc;
import daltevex.funcs2.Ach2Func;
import daltevex.funcs2.AcosFunc;
import daltevex.funcs2.AcotanFunc;
import daltevex.funcs2.AshFunc;
import daltevex.funcs2.AsinFunc;
import daltevex.funcs2.AtanFunc;
import daltevex.funcs2.AthFunc;
import daltevex.funcs2.ChFunc;
import daltevex.funcs2.ConstFunc;
import daltevex.funcs2.CosFunc;
import daltevex.funcs2.CotanFunc;
import daltevex.funcs2.ExpFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.LinearFunc;
import daltevex.funcs2.LnFunc;
import daltevex.funcs2.LogFunc;
import daltevex.funcs2.ShFunc;
import daltevex.funcs2.SinFunc;
import daltevex.funcs2.SqrtFunc;
import daltevex.funcs2.TanFunc;
import daltevex.funcs2.UndefinedFunc;

/**
 * The lexer: splits an expression into tokens. Types: 0 delimiter, 8 function, 9 logarithm, 14
 * number, 16 named constant or parameter, 17 the variable, 18 unknown text.
 */
public	class	TokenArrayBase
{
	/**
	 * Holds the result of the last setTokens call only, because that call clears it first.
	 */
	protected	Vector	m_tokens	=	new	Vector	();

	//	delimiters; 1 is "-", 5 "(" and 6 ")"
	protected	static	final	Token[]	delimiters	=	{
		new	Token	("+",	0,	null),	new	Token	("-",	0,	null),
		new	Token	("*",	0,	null),	new	Token	("/",	0,	null),
		new	Token	("^",	0,	null),	new	Token	("(",	0,	null),
		new	Token	(")",	0,	null),	new	Token	("{",	0,	null),
		new	Token	("}",	0,	null),	new	Token	("[",	0,	null),
		new	Token	("]",	0,	null),	new	Token	(",",	0,	null),
		new	Token	("=",	0,	null)	};

	/**
	 * Entry i must line up with entry i of the Func array in wordToken, so the two lists must
	 * change together.
	 */
	private	static	final	String[]	functionNames	=	{
		"sin",	"cos",	"tg",	"ctg",	"arcsin",	"arccos",	"arctg",	"arcctg",
		"sh",	"ch",	"arsh",	"arch",	"arth",	"exp",	"ln",	"sqrt",	"abs"	};

	private	String	m_variable	=	"x";
	/**
	 * wordToken checks this map before everything else, so a name put here overrides the variable,
	 * pi, e and the function names.
	 */
	private	Hashtable	m_variables	=	new	Hashtable	();
	private	Vector	m_newTokens	=	new	Vector	();

	//	clears the tokens and reads them again from strExpr
	public	boolean	setTokens	(String	strExpr)	throws	Incorrect
	{
		m_tokens.removeAllElements	();
		int	pos	=	0;
		int	length	=	strExpr.length	();
		while	(pos	<	length)
		{
			char	c	=	strExpr.charAt	(pos);
			// This is the next position for the one-character cases: a delimiter or an unknown
			// character advances by exactly one.
			int	end	=	pos	+	1;
			// The lookup runs before the blank check, but a blank is skipped anyway, so a user
			// token that starts with a blank is never taken.
			Token	newToken	=	findNewToken	(strExpr,	pos);
			if	(Character.isWhitespace	(c))
			{
				pos++;
				continue;
			}
			else	if	(newToken	!=	null)
			{
				m_tokens.addElement	(newToken);
				// The position moves past the matched text; the continue skips the pos = end
				// below, which serves only the other cases.
				pos	+=	newToken.getString	().length	();
				continue;
			}
			else	if	(Character.isDigit	(c)	||	c	==	'.')
			{
				// Only digits and dots are taken, so a letter ends a number: "2x" gives a number
				// and the variable, and "1e5" gives 1 and the unknown word "e5".
				while	(end	<	length	&&	(Character.isDigit	(strExpr.charAt	(end))	||	strExpr.charAt	(end)	==	'.'))
					end++;
				String	number	=	strExpr.substring	(pos,	end);
				try	{
					m_tokens.addElement	(new	Token	(number,	14,	new	ConstFunc	(Double.parseDouble	(number))));
				}
				catch	(NumberFormatException	e)	{
					// A run that does not parse, such as "." or "1.2.3", is kept as an unknown
					// token, and the scan goes on.
					m_tokens.addElement	(new	Token	(number,	18,	new	UndefinedFunc	()));
				}
			}
			else	if	(Character.isLetter	(c))
			{
				while	(end	<	length	&&	Character.isLetterOrDigit	(strExpr.charAt	(end)))
					end++;
				m_tokens.addElement	(wordToken	(strExpr.substring	(pos,	end)));
			}
			else
			{
				Token	delimiter	=	null;
				// The shared static Token itself is added, so every array holds the same delimiter
				// objects.
				for	(int	i	=	0;	i	<	delimiters.length;	i++)
					if	(delimiters[i].getString	().charAt	(0)	==	c)
						delimiter	=	delimiters[i];
				m_tokens.addElement	(delimiter	!=	null	?	delimiter
					:	new	Token	(String.valueOf	(c),	18,	new	UndefinedFunc	()));
			}
			pos	=	end;
		}
		return	true;
	}

	//	the longest user token that starts at pos, or null; one that ends in a letter or digit
	//	is taken only as a whole word
	private	Token	findNewToken	(String	strExpr,	int	pos)
	{
		Token	found	=	null;
		for	(int	i	=	0;	i	<	m_newTokens.size	();	i++)
		{
			Token	tkn	=	(Token)m_newTokens.elementAt	(i);
			int	end	=	pos	+	tkn.getString	().length	();
			// Take the user token "ab": it matches in "ab+1" but not in "abc", where 'b' and 'c'
			// are both letters. A token that ends in a symbol, such as "+=", matches anywhere.
			// When several match, the longer one wins; on equal length the one added first stays.
			if	(strExpr.startsWith	(tkn.getString	(),	pos)	&&	tkn.getString	().length	()	>	0
				&&	(end	==	strExpr.length	()	||	!Character.isLetterOrDigit	(strExpr.charAt	(end))
					||	!Character.isLetterOrDigit	(strExpr.charAt	(end	-	1)))
				&&	(found	==	null	||	tkn.getString	().length	()	>	found.getString	().length	()))
				found	=	tkn;
		}
		return	found;
	}

	private	Token	wordToken	(String	word)
	{
		if	(m_variables.containsKey	(word))
			return	new	Token	(word,	16,	(Func)m_variables.get	(word));
		if	(word.equals	(m_variable))
			return	new	Token	(word,	17,	new	LinearFunc	());
		if	(word.equals	("pi"))
			return	new	Token	(word,	16,	new	ConstFunc	(Math.PI));
		if	(word.equals	("e"))
			return	new	Token	(word,	16,	new	ConstFunc	(Math.E));
		if	(word.equals	("log")	||	word.equals	("lg"))
			return	new	Token	(word,	9,	new	LogFunc	());
		// The array is built anew on every call, so each function token gets its own Func
		// instance.
		Func[]	functions	=	{
			new	SinFunc	(),	new	CosFunc	(),	new	TanFunc	(),	new	CotanFunc	(),
			new	AsinFunc	(),	new	AcosFunc	(),	new	AtanFunc	(),	new	AcotanFunc	(),
			new	ShFunc	(),	new	ChFunc	(),	new	AshFunc	(),	new	Ach2Func	(),	new	AthFunc	(),
			new	ExpFunc	(),	new	LnFunc	(),	new	SqrtFunc	(),	new	AbsFunc	()	};
		for	(int	i	=	0;	i	<	functionNames.length;	i++)
			if	(word.equals	(functionNames[i]))
				return	new	Token	(word,	8,	functions[i]);
		return	new	Token	(word,	18,	new	UndefinedFunc	());
	}

	public	int	getSize	()	{	return	m_tokens.size	();	}
	public	Token	getToken	(int	nIndex)	{	return	(Token)m_tokens.elementAt	(nIndex);	}

	public	void	addNewToken	(Token	tkn)	{	m_newTokens.addElement	(tkn);	}
	public	void	setNewTokenAt	(int	pos,	Token	tkn)	{	m_newTokens.setElementAt	(tkn,	pos);	}
	public	void	removeNewTokenAt	(int	pos)	{	m_newTokens.removeElementAt	(pos);	}

	public	String	getVariable	()	{	return	m_variable;	}
	/**
	 * A second call with the same name replaces the earlier Func; Hashtable throws
	 * NullPointerException for a null name or Func.
	 */
	public	void	addVariable	(String	strIdentifier,	Func	func)	{	m_variables.put	(strIdentifier,	func);	}
};
