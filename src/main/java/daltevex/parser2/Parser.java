/*
 * Turns an expression string into a Func tree by recursive descent over the tokens held in
 * m_tokenArray. The shared cursor m_nPos moves forward as each precedence level consumes tokens.
 * The levels run addExpr, multExpr, condExpr, unaryExpr, powerExpr and primeExpr, from loosest to
 * tightest binding. parse fails with Incorrect unless every token is consumed, and it wraps the
 * resulting tree in a WrapperFunc. Variables and extra tokens are handed straight to the token
 * array.
 */
package daltevex.parser2;

import daltevex.funcs2.AddFunc;
import daltevex.funcs2.ComposedFunc;
import daltevex.funcs2.ConstFunc;
import daltevex.funcs2.DivideFunc;
import daltevex.funcs2.FractFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.IntFunc;
import daltevex.funcs2.LogFunc;
import daltevex.funcs2.MinusFunc;
import daltevex.funcs2.MultFunc;
import daltevex.funcs2.PowFunc;
import daltevex.funcs2.UnaryMinusFunc;
import daltevex.funcs2.UndefinedFunc;
import daltevex.funcs2.WrapperFunc;

public class	Parser	
{
	protected	TokenArrayBase	m_tokenArray	=	new	TokenArrayBase	();
	/**
	 * Index of the next unread token. It is reset at the start of each parse.
	 */
	protected	int	m_nPos;
	
	//		throws	Incorrect	if	the	expression	is	not	correct,
	//		returns	the	function	
	public	Func	parse	(String	strExpr)	throws	Incorrect
	{
		m_nPos	=	0;
		try	{
			m_tokenArray.setTokens	(strExpr);
			Func	addFunc	=	addExpr	();
			int	size	=	m_tokenArray.getSize	();
			// Leftover tokens make the parse fail. In "2)", for example, addExpr stops before ")"
			// and m_nPos stays below size.
			if	(m_nPos	!=	size)
				throw	new	Incorrect	();
			return	new	WrapperFunc(addFunc);
		}
		catch	(Incorrect	e)	{
			throw	e;
		}
	}

	Token	getToken	(int	nIndex	)	{	return	m_tokenArray.getToken	(nIndex);	}
	public	void	removeNewTokenAt	(int	pos	)	{	m_tokenArray.removeNewTokenAt(pos);	}

	private	Func	addExpr()	throws	Incorrect
	{
		Func	addMinusFunc	=	multExpr	();
		// Left-associative, so "a-b-c" builds MinusFunc(MinusFunc(a,b),c).
		while(m_nPos	<	m_tokenArray.getSize()	&&	(
			getToken	(m_nPos).getString	().equals("+")	||	
			getToken	(m_nPos).getString	().equals("-")	))		
		{
			if	(getToken	(m_nPos).getString	().equals("+"))
			{
				m_nPos++;
				addMinusFunc	=	new	AddFunc(
					addMinusFunc,	multExpr	());
			}
			else	if	(getToken	(m_nPos).getString	().equals("-"))
			{
				m_nPos++;
				addMinusFunc	=	new	MinusFunc(
					addMinusFunc,	multExpr	());
			}		
		}
		return	addMinusFunc;
	}

	private	Func	primeExpr()	throws	Incorrect
	{
		// This is reached when operands run out, as in "(" with nothing after it.
		if	(m_nPos	>=	m_tokenArray.getSize	())	//	"(Empty	expression)";
			throw	new	Incorrect	();
		else	if	(getToken	(m_nPos).getString	().equals("("))	
		{
			m_nPos++;
			Func	addFunc	=	addExpr	();
			if	(m_nPos	<	m_tokenArray.getSize()	&&	getToken	
				(m_nPos).getString	().equals(")"))
			{
				m_nPos++;
				return	addFunc;
			}
			else	
				throw	new	Incorrect	();
		}
		else	if	(getToken	(m_nPos).getString	().equals("{"))
		{
			//	vinculum	over	the	expression
			m_nPos++;
			Func	addFunc	=	addExpr	();
			if	(m_nPos	<	m_tokenArray.getSize()	&&	getToken	
				(m_nPos).getString	().equals("}"))
			{
				m_nPos++;
				// The expression inside braces is composed with FractFunc.
				return	new	ComposedFunc	(new	FractFunc	(),	addFunc);
			}
			else	
				throw	new	Incorrect	();
		}
		else	if	(getToken	(m_nPos).getString	().equals("["))
		{
			m_nPos++;
			Func	addFunc	=	addExpr	();
			if	(m_nPos	<	m_tokenArray.getSize()	&&	getToken	
				(m_nPos).getString	().equals("]"))
			{
				m_nPos++;
				// The expression inside square brackets is composed with IntFunc.
				return	new	ComposedFunc	(new	IntFunc	(),	addFunc);
			}
			else	
				throw	new	Incorrect	();
		}
		else	if	(getToken	(m_nPos).getType	()	==	18	)	
			//	undefined	token
			throw	new	Incorrect	();
		else	if	((getToken	(m_nPos).getType	()	==	8	)	
			||	(getToken	(m_nPos).getType	()	==	9	))	
		{
			// Function tokens of type 8 or 9 split here. Tokens carrying a LogFunc take the
			// logarithm forms, and all other function tokens need one parenthesized argument.
			Func	funFunc	=	getToken	(m_nPos	).getFunc	();
			if(funFunc	instanceof	LogFunc)
			{
				m_nPos++;
				if	("lg".equals(getToken	(m_nPos	-1).getString()))	
				{
					//	lg	without	base
					if	(m_nPos	<	m_tokenArray.	getSize	()	
						&&	getToken	(m_nPos).getString	().equals("("))
					{
						m_nPos++;
						Func	addFunc	=	addExpr	();
						if	(m_nPos	<	m_tokenArray.	getSize	()	&&	
							getToken	(m_nPos).getString	().equals(")"))
						{
							m_nPos++;
							// "lg(x)" becomes LogFunc(x, ConstFunc(10)).
							return	new	LogFunc	(addFunc,
								new	ConstFunc	(10));
					}	else	
						throw	new	Incorrect	();
				}	else	
					throw	new	Incorrect	();
			}
			else	//	"log"	from	the	library
			{
				//	log	with	base
				if	(m_nPos	<	m_tokenArray.	getSize()	&&	
					getToken	(m_nPos).getString	().equals("("))
				{
					m_nPos++;
					Func	addFunc	=	addExpr	();
					if	(m_nPos	<	m_tokenArray.	getSize()	&&	
						getToken	(m_nPos).getString().equals(","))
					{
						m_nPos++;
						Func	addFunc1	=	addExpr	();
						if	(m_nPos	<	m_tokenArray.getSize()	&&	
							getToken	(m_nPos).getString().equals(")"))
						{
							m_nPos++;
							// "log(a, b)" becomes LogFunc(a, b), with the arguments in written
							// order.
							return	new	LogFunc	(addFunc,	addFunc1);
						}
						else
							throw	new	Incorrect	();
					}
					else
						throw	new	Incorrect	();
				}
				else
					throw	new	Incorrect	();
			}
		}
		else	{
			m_nPos++;
			if	(m_nPos	<	m_tokenArray.getSize()	&&	getToken	
				(m_nPos).getString().equals("("))
			{
				m_nPos++;
				Func	addFunc	=	addExpr	();
				if	(m_nPos	<	m_tokenArray.getSize()	&&	
					getToken	(m_nPos).getString	().equals(")"))
				{
					m_nPos++;
					// "f(x+1)" composes the token's own Func with the argument tree, so each call
					// reuses that token's Func instance.
					return	new	ComposedFunc	(funFunc,	addFunc);
				}
				else	
					throw	new	Incorrect	();
			}	else	throw	new	Incorrect	();
			}
		}
		else	if	(getToken	(m_nPos).getType() == 17)
		{
			// Tokens of type 17, 14 and 16 return their stored Func directly, so repeated
			// occurrences share one object.
			Func	varFunc	=	getToken	(m_nPos).getFunc();
			m_nPos++;
			return	varFunc;
		}
		else if (getToken (m_nPos).getType() == 14)
		{
			Func	constFunc	=	getToken	(m_nPos).getFunc();
			m_nPos++;
			return	constFunc;
		}
		else if (getToken (m_nPos).getType() == 16)
		{
			Func	funcFunc	=	getToken	(m_nPos).getFunc();
			m_nPos++;
			return	funcFunc;		
		}	
	
			
		// Any other token in operand position, such as a stray ")", ends the parse.
		throw	new	Incorrect	();
	}
	
	private	Func	unaryExpr	()	throws	Incorrect			
	{
		// Running out of tokens here gives UndefinedFunc instead of an error, so "2*" parses as
		// MultFunc(2, UndefinedFunc).
		if	(m_nPos	>=	m_tokenArray.getSize	())	
			return	new	UndefinedFunc	();
		if	(getToken	(m_nPos).getString	().equals("+"))
		{
			m_nPos++;
			return	powerExpr	();
		}
		else	if	(getToken	
			(m_nPos).getString	().equals("-"))		
		{
			m_nPos++;
			// The sign binds looser than "^", so "-2^2" becomes UnaryMinusFunc(PowFunc(2,2)).
			return	new	UnaryMinusFunc(powerExpr	());
		}
		return	powerExpr	();
	}

	private	Func	powerExpr	()	throws	Incorrect		
	{
		Func	powFunc	=	primeExpr	();
		while(m_nPos	<	m_tokenArray.getSize	()	&&	(
			getToken	(m_nPos).getString	().equals("^")	||	
			getToken	(m_nPos).getType	()	==	7		||	
			getToken	(m_nPos).getString	().equals("log")))		
		{
			if	(getToken	(m_nPos).getString	().equals("^"))	
			{
				//prime	in	degree
				m_nPos++;
				// The exponent is a single primeExpr operand, and chains group to the left:
				// "2^3^2" becomes PowFunc(PowFunc(2,3),2).
				powFunc	=	new	PowFunc	(powFunc,	primeExpr());	//	first	argument	from	powFunc
			}
			
			else	if (getToken	(m_nPos).getString().equals("log"))
			{
				// Log with base from the library
				m_nPos++;
				// Infix "a log b" becomes LogFunc(a, b).
				powFunc	=	new	LogFunc(powFunc,	primeExpr());	//	first	argument	everytime	is	from	the	expression	powFunc
			}
		}
		return	powFunc;
	}

	public	String	getVariable	()	{	return	m_tokenArray.getVariable();	}
	public	void	addNewToken	(Token	tkn	)	{	m_tokenArray.addNewToken(tkn);	}
	public	void	setNewTokenAt	(int	pos,	Token	tkn	)	{	m_tokenArray.setNewTokenAt	
		(pos,	tkn);	}

	private	Func	multExpr	()	throws	Incorrect	
	{
		Func	multDivFunc	=	condExpr	();
		while(m_nPos	<	m_tokenArray.getSize	()	&&	(
			getToken	(m_nPos).getString	().equals("*")	||
			getToken	(m_nPos).getString	().equals("/")))		
		{
			if(	getToken	(m_nPos).getString	().equals("*"))
			{
				m_nPos++;
				multDivFunc	=	new	MultFunc(multDivFunc,	
					condExpr	());
			}
			else	if(	getToken	
		(m_nPos).getString	().equals("/"))
			{
				m_nPos++;
				multDivFunc	=	new	DivideFunc(multDivFunc,	
					condExpr	());
			}
		}	
		return	multDivFunc;
	}
	
	/**
	 * condExpr only forwards to unaryExpr.
	 */
	private	Func	condExpr()	throws	Incorrect	{	return	unaryExpr	();	}
	
	public	void	addVariable	(String	strIdentifier,	Func	func){	
		m_tokenArray.addVariable(strIdentifier,	func);	};
};
