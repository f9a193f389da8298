package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
Repository was occured from user operation is shown that can be error exception.
*/
public class RepositoryException extends Exception
{
  String className = "RepositoryException";
  /**
   * Defaults to an empty SQLException, so getSQLException is never null unless null is passed to
   * the two-argument constructor.
   */
  java.sql.SQLException sql_ex = new java.sql.SQLException();
  /**
     コンストラクタ
  */
  public RepositoryException(){
    super();
  }
  /**
     コンストラクタ
     @param format 例外の内容
  */
  public RepositoryException( String format ){
    super( format );
  }
  /**
     コンストラクタ
     @param format 例外の内容
     @param sql_ex SQLException
  */
  public RepositoryException( String format, java.sql.SQLException sql_ex ){
    super( format );
    this.sql_ex = sql_ex;
  }
  /**
     SQLException
  */
    public java.sql.SQLException getSQLException(){
        return sql_ex;
    }
}
