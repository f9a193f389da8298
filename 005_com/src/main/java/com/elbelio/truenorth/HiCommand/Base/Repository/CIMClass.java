package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

// Class da representação de uma classe CIM.
public class CIMClass
extends CIMElement
implements Serializable
{
    //------------------------------------------------------------------------------
    // Atributos da classe.
    //------------------------------------------------------------------------------
	private CIMInHashVectortable m_properties;
	private CIMInHashVectortable m_qualifiers;
	private Vector m_methods;
	String m_superclass;

    // This LogOutPut instance output the log messages.
	private static LogOutPut log;

    //------------------------------------------------------------------------------
    // Construtores da classe.
    //------------------------------------------------------------------------------
    // Método Construtor.
    // Use este construtor para criar uma instancia vazia de CIMClass.

	public CIMClass()
	{
		if (log == null) {
			log = new LogOutPut( "CIMClass" );
		}
		this.m_properties = new CIMInHashVectortable();
		this.m_qualifiers = new CIMInHashVectortable();
		this.m_methods    = new Vector();

		// An empty superclass name means the class has none, so getSuperClass never returns null
		// unless set that way.
		this.m_superclass = new String();
    }
    // Method Constructor.
    // Use this constructor to create a instance of CIMClass with local name.
    // @param name Local name of the class.

	public CIMClass( String name )
           throws CIMException
	{
		super( name );

		if (log == null) {
			log = new LogOutPut( "CIMClass" );
		}
		this.m_properties = new CIMInHashVectortable();
		this.m_qualifiers = new CIMInHashVectortable();
		this.m_methods    = new Vector();

		this.m_superclass = new String();
    }

    //------------------------------------------------------------------------------
    // Métodos da classe.
    //------------------------------------------------------------------------------
    // Método addMethod().
    // - Esta função não é implementada.
    // @param mthd Método a ser adicionado.
    // @throws CIMException with CIM_ERR_NOT_SUPPORTED
    // @see CIMMethod

	public void addMethod( CIMMethod mthd )
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
	}

    // Método addProperty().
    // Adiciona uma propriedade da classe.
    // Se já houver uma propriedade sobrecarregada, primeiro a remove.
    // @param prprt Propriedade a ser adicionada na classe.
    // @throws CIMException
    // @see CIMProperty

	public void addProperty( CIMProperty prprt )
           throws CIMException
	{
		// Check the parameter
		if( prprt == null ) {
			String par1 = new String( "addProperty" );
			String par2 = new String( "KAPM02017-E" );
			String par3 = new String( "The parameter is null." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", prprt );
		}

		// Remove overriding property if exist.
		String overBy = prprt.getOverridingProperty();
		if( overBy != null ) {
			this.m_properties.remove( overBy );
		}

		// Add property
		String prprtname = prprt.getName();
		// A null name throws NullPointerException here rather than CIMException. Only an empty
		// name is reported as invalid.
		if( prprtname.equals( "" ) ) {
			String par1 = new String( "addProperty" );
			String par2 = new String( "KAPM02018-E" );
			String par3 = new String( "The parameter is invalid." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", prprt );
		}
		// Duplicate names are rejected, not replaced. Use setProperties to rebuild the whole table
		// instead.
		if( this.m_properties.get( prprtname )!= null ) {
			String par1 = new String( "addProperty" );
			String par2 = new String( "KAPM02019-E" );
			String par3 = new String( "The CIMElement already exists." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "CIMElement already exists.", prprt );
		} else {
			this.m_properties.put( prprtname, prprt );
		}

    }
    // Método addQualifier().
    // Adiciona um qualificador a classe.
    // @param qlfr Qualificador a ser adicionado.
    // @see CIMQualifier
    // @throws CIMException

	public void addQualifier( CIMQualifier qlfr )
           throws CIMException
	{

		// Checa se os parametros estão corretos.
		if( qlfr == null ) {
			String par1 = new String( "addQualifier" );
			String par2 = new String( "KAPM02017-E" );
			String par3 = new String( "The parameter is null." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException("Invalid parameter is passed to a method.", qlfr );
		}

		// Checa se o nome do qualificador está correto.
		String qlfrname = qlfr.getName();
		// A null qualifier name throws NullPointerException here. Only the empty string gets the
		// KAPM02018-E path.
		if( qlfrname.equals( "" ) ) {
			String par1 = new String( "addQualifier" );
			String par2 = new String( "KAPM02018-E" );
			String par3 = new String( "The parameter is invalid." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", qlfr );
		}

		// Check for existance.
		if( this.m_qualifiers.get( qlfrname ) != null ) {
			String par1 = new String( "addQualifier" );
			String par2 = new String( "KAPM02019-E" );
			String par3 = new String( "The CIMElement already exists." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "CIMElement already exists.", qlfr );
		} else {
			this.m_qualifiers.put( qlfrname, qlfr );
		}
    }
    // Method filterProperties().
    // - This function is not implemented.

	public CIMClass filterProperties( String[] FilPropNames, boolean localOnly, boolean includeQualifiers )
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Método getAllMethods().
    // - This function is not implemented.
    // @throws CIMException with CIM_ERR_NOT_SUPPORTED
    // @see CIMMethod java.util.Vector of CIMMethod

	public java.util.Vector getAllMethods()
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Método getAllProperties().
    // java.util.Vector of CIMProperty
    // @see CIMProperty

	public java.util.Vector getAllProperties()
	{
		// Identical to getProperties. No inherited properties are gathered, because only the local
		// table exists.
		java.util.Enumeration enum_w = this.m_properties.keys();
		java.util.Vector result = new java.util.Vector();
		while( enum_w.hasMoreElements() ) {
			String proname = (String) enum_w.nextElement();
			CIMProperty p = (CIMProperty) this.m_properties.get( proname );
			result.add( p.clone() );
		}

		return result;
    }

    // Método getKeys().
    // Retorna a lista das properties que têm o atributo KEY setado como TRUE.

	public java.util.Vector getKeys()
	{
		// Selects the properties whose isKey() is true and returns clones of them.
		java.util.Enumeration enum_w = this.m_properties.keys();
		java.util.Vector result = new java.util.Vector();
		while( enum_w.hasMoreElements() ) {
			String       proname = (String) enum_w.nextElement();
			CIMProperty p       = (CIMProperty) this.m_properties.get( proname );
			if( p.isKey() == true ) {
				result.add( p.clone() );
			}
		}

		return result;
    }

    // Método getMethod().
    // - This function is not implemented.
    // @param MetName Nome the método a ser retornado.
    // @throws CIMException with CIM_ERR_NOT_SUPPORTED
    // @see CIMMethod

	public CIMMethod getMethod( String MetName )
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Método getMethod().
    // - This function is not implemented.
    // @param MetName Nome do método
    // @param OriCls Nome da classe origem.
    // @throws CIMException with CIM_ERR_NOT_SUPPORTED
    // @see CIMMethod

	public CIMMethod getMethod( String MetName, String   OriCls )
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Método getMethods().
    // - This function is not implemented.
    // @throws CIMException with CIM_ERR_NOT_SUPPORTED
    // @see CIMMethod java.util.Vector of CIMMethod

	public java.util.Vector getMethods()
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Método getProperties().
    // java.util.Vector of CIMProperty
    // @see CIMProperty

	public java.util.Vector getProperties()
	{
		java.util.Enumeration enum_w = this.m_properties.keys();
		java.util.Vector result = new java.util.Vector();
		while( enum_w.hasMoreElements() ) {
			String proname = (String) enum_w.nextElement();
			CIMProperty p = (CIMProperty) this.m_properties.get( proname );
			result.add( p.clone() );
		}

		return result;
    }

    // Retorna uma cópia da propriedade com o nome especificado, ou null se não existir.
    // @param PrpName the name of the property.
    // @see CIMProperty

	public CIMProperty getProperty( String PrpName )
	{
		// Returns null for a null or empty name, or an unknown name, rather than throwing.
		if( ( PrpName == null ) || ( PrpName.equals( "" ) ) ) {
			return null;
		}


		// Finds the property with the name
		CIMProperty prprt = (CIMProperty) this.m_properties.get( PrpName );
		if( prprt == null ) {
			return null;
		} else {
			return (CIMProperty) prprt.clone();
		}
    }

    // Método getProperty().
    // - This function is not implemented.
    // param property name.
    // param class name.
    // @see CIMProperty

	public CIMProperty getProperty( String PrpName, String OriCls )
           throws CIMException
	{
                throw new CIMException( "The action is not supported." );
        }

    // getQualifier()
    // Retorna o qualificador especificado em uma classe.
    // @param QlfrName Nome do Qualificador.
    // @see CIMQualifier

	public CIMQualifier getQualifier( String QlfrName )
	{
		if( (QlfrName==null)||(QlfrName.equals(""))) {
			return null;
		}

		CIMQualifier qf = (CIMQualifier) this.m_qualifiers.get( QlfrName );

		if( qf == null ) {
			return null;
		} else {
			return (CIMQualifier) qf.clone();
		}
    }

    // Método getQualifiers().
    // java.util.Vector of CIMQualifier
    // @see CIMQualifier

	public java.util.Vector  getQualifiers()
	{
		java.util.Vector result = new java.util.Vector();
		java.util.Enumeration enum_w = this.m_qualifiers.keys();
		while( enum_w.hasMoreElements() ) {
			String          qfname = (String) enum_w.nextElement();
			CIMQualifier qf = (CIMQualifier) this.m_qualifiers.get( qfname );
			result.add( qf.clone() );
		}

		return result;
    }

    // Método getSuperClass().
    // Retorna o nome da super classe dessa classe.

	public String getSuperClass()
	{
		return this.m_superclass;
    }

    // Método hasQualifier().
    // Verifica se o qualificador existe na classe.
    // @param QlfrName Qualificador a ser pesquisado.
    // @see CIMQualifier

	public boolean hasQualifier( CIMQualifier QlfrName )
	{
		if( QlfrName == null ) {
			return false;
		}

		if( this.m_qualifiers.get( QlfrName.getName() ) == null ) {
			return false;
		} else {
			return true;
		}
    }

	public boolean isAssociation()
	{
		// Reads the stored qualifier without cloning. The type code 9 is the boolean code used
		// with setIsAssociation below, and any other type counts as not an association.
		CIMQualifier associationQualifier = (CIMQualifier) this.m_qualifiers.get( "ASSOCIATION" );
		if( associationQualifier == null ) {
			return false;
		}
		CIMValue valueTem = associationQualifier.getValue();
		CIMDataType datatype = valueTem.getType();
		// 9 = boolean type
		if ( datatype != null && datatype.getType() == 9 ) {
			// Assumes that a type-9 value holds a Boolean. Any other object would throw
			// ClassCastException, and a null value would throw NullPointerException.
			return ((Boolean)(valueTem.getValue())).booleanValue();
		} else {
			return false;
		}
	}

	public boolean isAbstract()
	{
		CIMQualifier qualifier = getQualifier( "ABSTRACT" );
		if( qualifier == null ) {
			return false;
		}
		// Boolean.TRUE.equals also treats a null or non-Boolean value as false.
		if( Boolean.TRUE.equals( qualifier.getValue().getValue() ) ) {
			return true;
		} else {
			return false;
		}
    }

	public boolean isKeyed()
	{
		// Clones every property only to test isKey, so this call costs as much as getProperties.
		java.util.Enumeration enum_w = this.getProperties().elements();
		while( enum_w.hasMoreElements() ) {
			if( ((CIMProperty) enum_w.nextElement()).isKey()==true ) {
				return true;
			}
		}

		return false;
    }

	public CIMClass  localElements()
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

	/**
	 * The instance gets clones of this class's properties and qualifiers, so later edits to either
	 * object do not affect the other.
	 */
	public CIMInstance  newInstance() throws CIMException
{

	String             instancename;
	java.util.Vector   properties;
	java.util.Vector   qualifiers;

try
{
	instancename  = this.getName();
	properties            = this.getProperties();
	qualifiers      = this.getQualifiers();

	CIMInstance instance = new CIMInstance();
	instance.setClassName( instancename );
	instance.setProperties( properties );
	instance.setQualifiers( qualifiers );

	return instance;
}
catch( CIMException ce)
{
	String par1 = new String( "newInstance" );
	String par2 = new String( "KAPM02055-E" );
	String par3 = new String( "CIMException occurred. "
						     + "Description = " + ce.getMessage() );
	this.log.outException( par1, par2, par3 );

	throw ce;
} // End of catch
} // End of method newInstance


    // number of properties of this CIMClass.

	public int numberOfProperties()
	{
		return this.m_properties.size();
    }

    // number of qualifiers of this CIMClass.
    // @return number of qualifiers.

	public int numberOfQualifiers()
	{
		return this.m_qualifiers.size();
    }

	public boolean removeQualifier( CIMQualifier qualifier )
	{
		if( qualifier == null ) {
			return false;
		}

		String qlname = qualifier.getName();
		if( (qlname==null)||(qlname.equals("")) ) {
			return false;
		}

		Object ret = this.m_qualifiers.remove( qlname );
		if( ret == null ) {
			return false;
		} else {
			return true;
		}
    }

	public void setIsAssociation( boolean associate )
           throws CIMException
	{
		CIMQualifier  assoQali = new CIMQualifier( "ASSOCIATION" );
		// 9 = boolean type
		assoQali.setValue( new CIMValue( new Boolean( associate ), new CIMDataType( 9 ) ));
		// Overwrites any existing ASSOCIATION qualifier instead of failing as addQualifier would.
		this.m_qualifiers.put( "ASSOCIATION", assoQali );
		return;
    }

    // Method setIsKeyed().
    // - This function does nothing.

	public void setIsKeyed( boolean keyed )
	{
    }

    // Method setMethods().
    // - This function is not implemented.

	public void setMethods( java.util.Vector aMethods )
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
    }

    // Method setProperties().
    // java.util.Vector
    // @see CIMProperty

	public void setProperties( java.util.Vector aProperties )
           throws CIMException
	{
		// CIMProperty をセット
		if( aProperties == null) {
			String par1 = new String( "setProperties" );
			String par2 = new String( "KAPM02017-E" );
			String par3 = new String( "The parameter is null." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", aProperties );
		}

		// The old table is replaced before validation, so a bad element leaves the class with only
		// the properties added so far. Duplicate names keep the last one in the list.
		java.util.Enumeration enum_w = aProperties.elements();
		this.m_properties = new CIMInHashVectortable();
		while( enum_w.hasMoreElements() ) {

			Object obj_w = enum_w.nextElement();
			if( (!(obj_w instanceof CIMProperty))) {
				String p1 = new String( "setProperties" );
				String p2 = new String( "KAPM02047-E" );
				String p3 = new String( "The type of class is invalid." );
				this.log.outException( p1, p2, p3 );
				throw new CIMException( "Invalid parameter is passed to a method.", aProperties );
			}

			CIMProperty ca = (CIMProperty) obj_w;
			String prprtname = ca.getName();

			// Stores the caller's object without cloning it.
			this.m_properties.put( prprtname, ca );
		}
    }

    // Método setQualifiers().
    // j.u.Vector
    // @see CIMQualifier

	public void setQualifiers( java.util.Vector aQualifiers )
           throws CIMException
	{
		// Qualifier をセット
		if( aQualifiers == null ) {
			String par1 = new String( "setQualifiers" );
			String par2 = new String( "KAPM02017-E" );
			String par3 = new String( "The parameter is null." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", aQualifiers );
		}

		java.util.Enumeration enum_w = aQualifiers.elements();
		// As in setProperties, a non-CIMQualifier element aborts the loop with the table already
		// partly rebuilt.
		this.m_qualifiers = new CIMInHashVectortable();
		while( enum_w.hasMoreElements() ) {

			Object obj_w = enum_w.nextElement();
			if( (!(obj_w instanceof CIMQualifier))) {
				String p1 = new String( "setQualifiers" );
				String p2 = new String( "KAPM02047-E" );
				String p3 = new String( "The type of class is invalid." );
				this.log.outException( p1, p2, p3 );

				throw new CIMException( "Invalid parameter is passed to a method.", aQualifiers );
			}

			CIMQualifier cq        = (CIMQualifier) obj_w;
			String        qualiname = cq.getName();
			this.m_qualifiers.put( qualiname, cq );
		}
    }

    // Método setSuperClass().
    // Seta o nome da super classe desta classe.

	public void setSuperClass( String superc )
           throws CIMException
	{
		// Checa se a super classe passada como parametro
		// não é nula.
		if( superc == null ) {
			String par1 = new String( "setSuperClass" );
			String par2 = new String( "KAPM02017-E" );
			String par3 = new String( "The parameter is null." );
			this.log.outException( par1, par2, par3 );

			throw new CIMException( "Invalid parameter is passed to a method.", superc );
		}

		this.m_superclass = superc;
		return;
    }

    // Método IDL.
    // - This function is not implemented.
    // throws CIMException with Not Supported

	public String toMOF()
           throws CIMException
	{
		throw new CIMException( "The action is not supported." );
	}

	/**
	 * 文字列変換メソッド。
	 * クラス名に続けて、プロパティ、修飾子、メソッドの一覧を返す。
	 *
	 * @return 文字列表現
	 */
	public String toString() {
		StringBuffer strbuf = new StringBuffer(1024);

		// クラス名出力
		strbuf.append(this.getName());
		strbuf.append(".");

		// Properties
		strbuf.append("{");
		Enumeration enum_prop = m_properties.keys();
		while(enum_prop.hasMoreElements()) {
			String key = (String)enum_prop.nextElement();
			strbuf.append(m_properties.get(key));
			if (enum_prop.hasMoreElements()) {
				strbuf.append(",");
			}
		}
		strbuf.append("}");

		// Qualifier
		strbuf.append("{");
		Enumeration enum_qua = m_qualifiers.keys();
		while(enum_qua.hasMoreElements()) {
			String key = (String)enum_qua.nextElement();
			strbuf.append(m_qualifiers.get(key));
			if (enum_qua.hasMoreElements()) {
				strbuf.append(",");
			}
		}
		strbuf.append("}");

		// Method
		strbuf.append("{");
		Enumeration enum_met = this.m_methods.elements();
		while(enum_met.hasMoreElements()) {
			Object obj = enum_met.nextElement();
			strbuf.append(obj);
			if (enum_met.hasMoreElements()) {
				strbuf.append(",");
			}
		}
		strbuf.append("}");

		return strbuf.toString();
	}


}
