/*
 * Holds a qualifier's value, its qualifier type and a list of flavors. A qualifier constructed
 * with a name starts with a default value chosen by that name, which is why a KEY qualifier has to
 * be set to true before CIMProperty.isKey reports a key. getValue and clone hand out new CIMValue
 * objects, while getFlavor exposes the live flavor list.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Enumeration;
import java.util.Vector;

/**
 * CIMElement に対して、補助的な情報を付加するために使用します。<br>
 *
 * 各 CIMQualifier は名前と型、および値（わかっている場合）を持つオブジェクト
 * です。
 */
public class CIMQualifier
        extends CIMElement
        implements Cloneable {
    private CIMQualifierType m_cqtype;
    /**
     * Flavors in the order added; duplicates are not checked.
     */
    private Vector m_flavors;
    private CIMValue m_value;
    /**
     * Names used as qualifier names and as lookup keys in CIMProperty's qualifier table. WEAK and
     * WEAKC hold the same text.
     */
    public static final String KEY = "KEY";
    public static final String ABSTRACT = "ABSTRACT";
    public static final String OVERRIDE = "OVERRIDE";
    public static final String ASSOCIATION = "ASSOCIATION";
    public static final String VERSION = "VERSION";
    public static final String REVISION = "REVISION";
    public static final String TABLENAME = "TABLENAME";
    public static final String WEAKC = "WEAK";
    public static final String AUTHORIZED = "AUTHORIZED";
    public static final String NULLVALUE = "NULLVALUE";
    public static final String MAXLENGTH = "MAXLEN";
    public static final String REQUIRED = "REQUIRED";
    public static final String WEAK = "WEAK";
    public static final String TABLEATTRIBUTENAME = "TABLEATTRIBUTENAME";

    /**
     * Gives CIMElement no name, unlike the other constructors.
     */
    public CIMQualifier() {
        m_cqtype = new CIMQualifierType();
        m_flavors = new Vector();
        m_value = new CIMValue();
    }

    public CIMQualifier(String qualifierName) throws CIMException {
        super(qualifierName);
        m_cqtype = new CIMQualifierType();

        m_flavors = new Vector();

        m_value = getDefaultQualifier(qualifierName);
    }

    public CIMQualifier(String qualifierName, CIMQualifierType qualifiertype) throws
            CIMException {
        super(qualifierName);
        m_cqtype = qualifiertype;
        m_flavors = new Vector();
        m_value = getDefaultQualifier(qualifierName);
    }


/*
  @Description: フレーバーを追加する
  @Param: フレーバー
   */
  public void addFlavor(CIMFlavor flavor) {
    m_flavors.add(flavor);
  }
/*
  @Description: CIMQualifierオブジェクトのコピーを作り、その参照を返す
  @Return: CIMQualifier オブジェクトのクローン
   */
  public Object clone() {
    CIMQualifier clone = null;
    try {
      // Built from the name alone, so the clone starts with a fresh qualifier type and no flavors.
      // Only the name and a rebuilt value carry over, and the result is null if building either
      // throws.
      clone = new CIMQualifier(getName());
      clone.setValue(new CIMValue(m_value.getValue(), m_value.getType()));
    }
    catch (CIMException e) {}
      return clone;
  }

/*
  @Description: CIMQualifierを比較する
  @Param: 比較される CIMQualifier
  @Return: CIMQualifier が同じである時 true
   */
    public boolean equals(Object obj) {
        // Identity only: a clone, or another qualifier with the same name and value, is never
        // equal.
        if (obj == this) return true;
        else             return false;
    }

/*
  @Description: CIMElement と関連付けられたフレーバーを返す
  @Return: CIMElement と関連付けられたフレーバー
   */
    public Vector getFlavor() {
        // Returns the internal list itself, so adding to it changes this qualifier.
        return m_flavors;
    }

/*
  @Description: CIMElement と関連付けられた値を返す
  @Return: CIMElement と関連付けられた値
   */
  public CIMValue getValue() {
      Object obj = null;
      CIMValue value = null;
      try{
      value = new CIMValue(m_value.getValue(),m_value.getType());}
      catch(CIMException cimex){value = null;}
      return value;
  }

/*
  @Description: CIMElement がフレーバーを持っているか確認する
  @Param: 確認したいフレーバー
  @Return: 在る場合 true、無い場合 false
   */
    public boolean hasFlavor(CIMFlavor cimfavor) {
    // Compares the argument's equals against each stored flavor in turn.
    Enumeration e = m_flavors.elements();
    while (e.hasMoreElements()) {
        CIMFlavor flavor = (CIMFlavor) e.nextElement();
        if ((cimfavor).equals(flavor)) return true;
    }
    return false;
  }
/*
  @Description: 値を持っているか確認する
  @Return: 在る場合 true、無い場合 false
   */

  public boolean hasValue() {
    // False only when the stored CIMValue reports a null value.
    if(m_value.isNullValue()) return false;
    return true;
  }

/*
  @Description: CIMQualifierType を設定する
  @Param: CIMQualifierType
   */
  public void setDefaults(CIMQualifierType cimqualifiertype) {
    m_cqtype = cimqualifiertype;
  }

/*
  @Description: 値を設定する
  @Param: 値
  @Return: None
   */
    public void setValue(CIMValue cimvalue) {
        // Stores the argument itself, not a copy; getValue and clone copy it later.
        m_value = cimvalue;
    }

/*
  @Description: MOF表記
  @Return: MOF表記
   */
    public String toMOF() {
        return "";
    }

/*
  @Description: toString
  @Return: toString
   */
    public String toString() {
        return (new StringBuffer()).append(this.getName()).append(
                "(").append(m_value.toString()).append(")").toString();
    }


    /**
     * Picks the starting value by an exact, case-sensitive name match: KEY and ASSOCIATION get
     * Boolean false, and every other name gets an empty CIMValue.
     */
    private CIMValue getDefaultQualifier(String qualifiername) throws CIMException {
        CIMValue cimvalue;

        if (qualifiername.equals(this.KEY)) {
            cimvalue = new CIMValue(new Boolean(false));
        } else if (qualifiername.equals(this.ASSOCIATION)) {
            cimvalue = new CIMValue(new Boolean(false));
        } else {
            cimvalue = new CIMValue();
        }

        return cimvalue;

    }


}
