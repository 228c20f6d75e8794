/*
 * Holds one lexeme's text, its integer type code and its Func. The default token has empty text,
 * type 18 and an UndefinedFunc, and Parser rejects that type. getValue evaluates the Func at 0.
 */
package daltevex.parser2;

import daltevex.funcs2.Func;
import daltevex.funcs2.UndefinedFunc;

public class Token
{
	public double getValue() { return m_func.getValue(0); }
	public Func getFunc() { return m_func; }
	public Token() 
	{
		m_strToken = new String("");
		m_type = 18;
		m_func = new UndefinedFunc();
	}
	public Token (String strToken, int nType, Func func)
	{
		m_strToken = strToken;
		m_type = nType;
		m_func = func;
	}
	public String getString()  { return m_strToken; }
	public int getType()  { return m_type; }
	private String	m_strToken;	// text of the lexeme
	private Func	m_func;
	
	private int m_type;  // type of the token
	
};
