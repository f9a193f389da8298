/*
 * Provides the shared base for EJB QL operators: cached Java type-name constants, lookup tables of
 * numeric and boolean type names, and static predicates. These predicates classify an expression
 * by the type name it reports from getJavaType, and subclasses call them from their operand
 * checks. Operators are leaves with no children. They accept a visitor through generic callbacks
 * that subclasses may override, and they compare equal only to the very same instance.
 */
package jrun.ejb.ejbql;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

public abstract class OperatorBase implements Operator {
   /**
    * Ordered from narrowest to widest, with each boxed name just before its primitive;
    * hasSmallerNumericType depends on this order.
    */
   private static Vector numericTypes_;
   private static Vector booleanTypes_;
   
   /**
    * Each object-type constant loads its class once through classForName and stores it in a cache
    * field declared further down. Those fields have no initializers of their own, so Java does not
    * reset them after these assignments.
    */
   protected static final String STRING_TYPE_NAME =
      (OperatorBase.stringClass == null ? (OperatorBase.stringClass = classForName("java.lang.String")) : OperatorBase.stringClass).getName();
   protected static final String BOOLEAN_OBJECT_TYPE_NAME =
      (OperatorBase.booleanClass == null ? (OperatorBase.booleanClass = classForName("java.lang.Boolean")) : OperatorBase.booleanClass).getName();
      
   protected static final String BOOLEAN_PRIMITIVE_TYPE_NAME =
      boolean.class.getName();      
   protected static final String INTEGER_OBJECT_TYPE_NAME =
      (OperatorBase.integerClass == null ? (OperatorBase.integerClass = classForName("java.lang.Integer")) : OperatorBase.integerClass).getName();
   protected static final String INTEGER_PRIMITIVE_TYPE_NAME =
      int.class.getName();         
   protected static final String LONG_OBJECT_TYPE_NAME =
      (OperatorBase.longClass == null ? (OperatorBase.longClass = classForName("java.lang.Long")) : OperatorBase.longClass).getName();
   protected static final String LONG_PRIMITIVE_TYPE_NAME =
      long.class.getName();         
   protected static final String FLOAT_OBJECT_TYPE_NAME =
      (OperatorBase.floatClass == null ? (OperatorBase.floatClass = classForName("java.lang.Float")) : OperatorBase.floatClass).getName();
   protected static final String FLOAT_PRIMITIVE_TYPE_NAME =
      float.class.getName();         
   protected static final String DOUBLE_OBJECT_TYPE_NAME =
      (OperatorBase.doubleClass == null ? (OperatorBase.doubleClass = classForName("java.lang.Double")) : OperatorBase.doubleClass).getName();
   protected static final String DOUBLE_PRIMITIVE_TYPE_NAME =
      double.class.getName();

   // cached class objects, loaded on first use
   static Class stringClass;
   static Class booleanClass;
   static Class integerClass;
   static Class longClass;
   static Class floatClass;
   static Class doubleClass;
   static Class byteClass;
   static Class shortClass;

   // static initializer
   static {
      // This block runs after the constants above in textual order, so the name constants it adds
      // are already set. Byte and Short are loaded here because they have no constants of their
      // own.
      numericTypes_ = new Vector();
      numericTypes_.add(
         (byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass).getName());
      numericTypes_.add(byte.class.getName());
      numericTypes_.add(
         (shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass).getName());
      numericTypes_.add(short.class.getName());
      numericTypes_.add(INTEGER_OBJECT_TYPE_NAME);
      numericTypes_.add(INTEGER_PRIMITIVE_TYPE_NAME);
      numericTypes_.add(LONG_OBJECT_TYPE_NAME);
      numericTypes_.add(LONG_PRIMITIVE_TYPE_NAME);
      numericTypes_.add(FLOAT_OBJECT_TYPE_NAME);
      numericTypes_.add(FLOAT_PRIMITIVE_TYPE_NAME);
      numericTypes_.add(DOUBLE_OBJECT_TYPE_NAME);
      numericTypes_.add(DOUBLE_PRIMITIVE_TYPE_NAME);
      
      booleanTypes_ = new Vector();
      booleanTypes_.add(BOOLEAN_OBJECT_TYPE_NAME);
      booleanTypes_.add(BOOLEAN_PRIMITIVE_TYPE_NAME);                   
   }   

   // protected static

   protected static
      boolean hasSmallerNumericType(Expression expr, String arithmeticType) {
      // Compares positions in numericTypes_. For example, short (index 3) is smaller than int
      // (index 5), and Integer (4) is smaller than int (5). A type not in the list has index -1,
      // so it counts as smaller than any numeric type.
      String exprType = expr.getJavaType();
      return (numericTypes_.indexOf(exprType) <
              numericTypes_.indexOf(arithmeticType));
   }

   protected static boolean hasNumericType(Expression expr) {
      return numericTypes_.contains(expr.getJavaType());
   }

   protected static boolean hasBooleanType(Expression expr) {
      return booleanTypes_.contains(expr.getJavaType());
   }

   protected static boolean hasStringType(Expression expr) {
      return expr.getJavaType().equals(STRING_TYPE_NAME);
   }

   protected static boolean hasIntegerType(Expression expr) {
      return (expr.getJavaType().equals(INTEGER_OBJECT_TYPE_NAME) ||
              expr.getJavaType().equals(INTEGER_PRIMITIVE_TYPE_NAME));
   }

   protected static boolean hasLongType(Expression expr) {
      return (expr.getJavaType().equals(LONG_OBJECT_TYPE_NAME) ||
              expr.getJavaType().equals(LONG_PRIMITIVE_TYPE_NAME));
   }

   protected static boolean hasFloatType(Expression expr) {
      return (expr.getJavaType().equals(FLOAT_OBJECT_TYPE_NAME) ||
              expr.getJavaType().equals(FLOAT_PRIMITIVE_TYPE_NAME));
   }

   protected static boolean hasDoubleType(Expression expr) {
      return (expr.getJavaType().equals(DOUBLE_OBJECT_TYPE_NAME) ||
              expr.getJavaType().equals(DOUBLE_PRIMITIVE_TYPE_NAME));
   }

   // public
   public void accept(Visitor visitor) {
      visitor.visitOperator(this);
   }
   
   public void
      acceptOperatorExpression(Visitor visitor,
                               OperatorExpression operatorExpr) {
      // Default callback; subclasses that need a specific visit method override this one.
      visitor.visitOperatorExpression(operatorExpr);
   }

   public ListIterator getChildren(int traversalType) {
      // Operators hold no child nodes, so every traversal type gets an empty iterator.
      return (new Vector()).listIterator();
   }
   
   // Accessors
   public boolean isUnary() { return false; }
   public boolean isBinary() { return false; }
   public boolean isNary() { return false; }
   public boolean isFunction() { return false; }

   // methods supporting collection
   public boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof OperatorBase) {
         OperatorBase otherOperator = (OperatorBase)other;
         // Equality is identity, so two separate instances of the same subclass are never equal;
         // the shared constants in BinaryOperator let equal operators compare true.
         equal = (this == otherOperator);         
      }
      return equal;
   }

   public abstract Iterator getPrintStrings(Vector children);

   public abstract String getResultType(Vector children);

   public abstract boolean operatesOn(Vector children);

   // utility method for class initialization
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
         // Rethrows as NoClassDefFoundError, an unchecked Error, because the field initializers
         // that call this cannot throw checked exceptions; a missing class then fails class
         // initialization.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
