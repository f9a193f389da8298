/*
 * Defines the two-operand operators of the EJB QL parser as shared singleton instances, each built
 * from a private nested subclass. Callers pass a two-element vector of operand expressions.
 * operatesOn checks the count and hands the pair to the subclass's type test, and getResultType
 * repeats that test before asking for the result type. Comparisons report a Boolean result and
 * arithmetic operators widen their operands to a common primitive. Entity comparisons either match
 * abstract schema names or load the bean's local and remote interfaces through the parameter
 * class's loader.
 */
package jrun.ejb.ejbql;

import java.util.Iterator;
import java.util.Vector;

import jrun.ejb.metadata.EntityMetaData;

/**
 * definition of operators with arity 2
 */
public abstract class BinaryOperator extends OperatorBase {
   public final static boolean debug = true;

   // singleton operator constants
   public final static BinaryOperator IN_STRINGS = new InStrings(false); 
   /**
    * Each negated constant differs from its positive partner only in the not flag, which changes
    * the printed text; operand checks and result types are shared.
    */
   public final static BinaryOperator NOT_IN_STRINGS = new InStrings(true);        
   public final static BinaryOperator EQUAL = new Equal(false);
   public final static BinaryOperator NOT_EQUAL = new Equal(true);
   public final static BinaryOperator GREATER_THAN = new GreaterThan();
   public final static BinaryOperator GREATER_THAN_OR_EQUAL = 
      new GreaterThanOrEqual();
   public final static BinaryOperator LESS_THAN_OR_EQUAL = 
      new LessThanOrEqual();
   public final static BinaryOperator LESS_THAN = new LessThan();
   public final static BinaryOperator ADD = new Add();
   public final static BinaryOperator SUBTRACT = new Subtract();
   public final static BinaryOperator MULTIPLY = new Multiply();
   public final static BinaryOperator DIVIDE = new Divide();
   public final static BinaryOperator CONCAT = new Concat();
   public final static BinaryOperator MEMBER_OF = new MemberOf(false);
   public final static BinaryOperator NOT_MEMBER_OF = new MemberOf(true);
   public final static BinaryOperator SELECT_FIELD = new SelectField();


   // accessors
   public boolean isBinary() { return true; }

   // public
   /**
    * Determine whether the operator can be applied to a pair of
    * expressions.
    */
   public boolean operatesOn(Vector expressions) {
      // Operands are read with firstElement and lastElement, so exactly two are needed; any other
      // count, including zero, is rejected here rather than producing a wrong pairing.
      if (expressions.size() != 2) {
         throw new IllegalArgumentException("Wrong arity");
      }
      return operatesOn((Expression)expressions.firstElement(),
                        (Expression)expressions.lastElement());
   }

   /**
    * Subclasses decide compatibility from the operands' Java type names or schemas, and both
    * getResultType overloads depend on this check.
    */
   public abstract boolean operatesOn(Expression firstExpression,
                                      Expression secondExpression);

   public String getResultType(Vector expressions) {
      // Validation runs before the type lookup, so a caller never gets a result type for operands
      // the operator rejects; an incompatible pair throws instead.
      if (!operatesOn(expressions)) {
         throw new IllegalArgumentException("Wrong expr type");
      }
      return getResultType((Expression)expressions.firstElement(),
                           (Expression)expressions.lastElement());
   }


   /**
    * Default for comparison and membership operators: the result is the name of java.lang.Boolean.
    * Arithmetic subclasses and Concat override it.
    */
   public String getResultType(Expression firstExpr, Expression secondExpr) {
      return BOOLEAN_OBJECT_TYPE_NAME;
   }


   // protected

   protected String getBinaryPromotionType(Expression firstExpr,
                                            Expression secondExpr) {
      String returnValue;
      // Picks the widest type present by checking double, then float, then long. For example, an
      // int and a Long yield long, and a Float with a double yields double. Byte and short
      // operands fall through to int, as does any pair with none of the wider types.
      if (hasDoubleType(firstExpr) || hasDoubleType(secondExpr)) {
         returnValue = DOUBLE_PRIMITIVE_TYPE_NAME;
      }
      else if (hasFloatType(firstExpr) || hasFloatType(secondExpr)) {
         returnValue = FLOAT_PRIMITIVE_TYPE_NAME;
      }
      else if (hasLongType(firstExpr) || hasLongType(secondExpr)) {
         returnValue = LONG_PRIMITIVE_TYPE_NAME;
      }
      else { // both expressions hold integer types
         returnValue = INTEGER_PRIMITIVE_TYPE_NAME;
      }
      return returnValue;
   }

   /**
    * Returns an iterator over the print strings used to print
    * the given operator.
    */
   public Iterator getPrintStrings(Vector expressions) {
      // The operand vector is ignored, and the result always holds exactly one string: the
      // operator text from doGetPrintString.
      Vector printStrings = new Vector();
      printStrings.add(doGetPrintString());
      return printStrings.iterator();
   }

   // abstract methods
   protected abstract String doGetPrintString();

   // private static
   // utility methods for determining equality comparibility


   private static boolean
      validInputParamComparison(InputParam inputParam,
                                AbstractSchemaName abstractSchema){
      // A parameter is comparable to an entity when its class is assignable to the entity's local
      // interface or, failing that, to its remote interface. The interface names come from the
      // entity metadata and are loaded through the parameter class's own loader, so an interface
      // that loader cannot find counts as no match.
      boolean valid = false;
      EntityMetaData ejbMetaData = abstractSchema.getEntityMetaData();
      Class paramClass = inputParam.getParamClass();
      ClassLoader classLoader = paramClass.getClassLoader();
      if (ejbMetaData.isLocalInterfacesSupported()) {
         String localClassName = ejbMetaData.getLocal();
         try {
            Class localClass = classLoader.loadClass(localClassName);
            valid = localClass.isAssignableFrom(paramClass);
         } catch (ClassNotFoundException cnfe) {
            // interface not loadable, parameter is not comparable to it
         }
      }
      // The remote interface is tried only when the local check did not succeed, whether because
      // local interfaces are unsupported, unloadable or not assignable.
      if (!valid && ejbMetaData.isRemoteInterfacesSupported()) {
         String remoteClassName = ejbMetaData.getRemote();
         try {
            Class remoteClass = classLoader.loadClass(remoteClassName);
            valid = remoteClass.isAssignableFrom(paramClass);
         } catch (ClassNotFoundException cnfe) {
            // interface not loadable, parameter is not comparable to it
         }
      }      
      return valid;
   }

   private static
      AbstractSchemaName getAbstractSchemaName(Expression expr) {
      AbstractSchemaName abstractSchema = null;
      // Only expressions that name an entity yield a schema: an identification variable, or a
      // navigation path whose last step is a CMR field. A path ending in any other field, and
      // every other kind of expression, yields null.
      if (expr.isNavigationExpression()) {
         NavigationExpression navExpr = (NavigationExpression)expr;
         abstractSchema = (navExpr.endsInCmrField() ?
                           navExpr.getAbstractSchemaName() : null);
      }
      else if (expr.isIdentificationVar()) {
         IdentificationVar identVar = (IdentificationVar)expr;
         abstractSchema = identVar.getAbstractSchemaName();
      }      
      return abstractSchema;
   }

   /**
    * Check if two expressions are equality comparable like it is defined for
    * EJB QL
    */
   private static
      boolean equalityComparable(Expression firstExpression,
                                 Expression secondExpression) {
      // Categories are tested in the order numeric, boolean, string, entity. As soon as either
      // operand falls into a category, both must, so an int compared with a String is rejected at
      // the numeric step. Integer against double passes, since both are listed numeric types.
      boolean equalityComparable = false;

      // check if a comparison of numerics
      boolean firstExprNumeric = hasNumericType(firstExpression);
      boolean secondExprNumeric = hasNumericType(secondExpression);
      if (firstExprNumeric || secondExprNumeric) {
         equalityComparable = (firstExprNumeric && secondExprNumeric) ?
            true : false;
      }
      else {
         // check if a comparison of booleans
         boolean firstExprBoolean = hasBooleanType(firstExpression);
         boolean secondExprBoolean = hasBooleanType(secondExpression);
         if (firstExprBoolean || secondExprBoolean) {
            equalityComparable = (firstExprBoolean && secondExprBoolean) ?
               true : false;
         }
         else {
            // check if a comparison of strings
            boolean firstExprString = hasStringType(firstExpression);
            boolean secondExprString = hasStringType(secondExpression);
            if (firstExprString || secondExprString) {
               equalityComparable = (firstExprString && secondExprString) ?
                  true : false;
            }
            else {
               // handle entities                        
               AbstractSchemaName firstExprAbstractSchemaName =
                  getAbstractSchemaName(firstExpression);
               // Entity comparison needs the left operand to resolve to a schema. Only the right
               // operand is handled as an input parameter, and it is checked against that entity's
               // interfaces.
               if (firstExprAbstractSchemaName != null) {
                  if (secondExpression.isInputParam()) {
                     InputParam inputParam = (InputParam)secondExpression;
                     equalityComparable =
                        validInputParamComparison(inputParam,
                                                  firstExprAbstractSchemaName);
                  }
                  else {
                     AbstractSchemaName secondExprAbstractSchemaName =
                        getAbstractSchemaName(secondExpression);
                     // Two entity operands match only when their abstract schema names are equal;
                     // a right operand with no schema makes the pair incomparable.
                     equalityComparable = ((secondExprAbstractSchemaName != null)
                                           &&
                                           (firstExprAbstractSchemaName.
                                            equals(secondExprAbstractSchemaName
                                                   )));
                  }
               }
            }
         }
      }
      return equalityComparable;
   }

   /**
    * Check if two expressions are scalar comparible like it is defined for
    * EJB QL
    */
   private static boolean scalarOperable(Expression firstExpression,
                                         Expression secondExpression) {
      // Ordering and arithmetic operators accept only numeric operands, boxed or primitive in any
      // mix; strings and booleans are refused.
      return (hasNumericType(firstExpression) &&
              hasNumericType(secondExpression));
   }

   // private nested classes

   private static class InStrings extends BinaryOperator {
      private boolean not_;
      
      public InStrings(boolean not) { not_ = not; }
      
      public void acceptOperatorExpression(Visitor visitor,
                                           OperatorExpression operatorExpr) {
         // IN expressions get their own visitor callback instead of the generic
         // operator-expression callback inherited from OperatorBase.
         visitor.visitInExpression(operatorExpr);
      }
      
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         // Both operands must report exactly the java.lang.String type name.
         return ((hasStringType(firstExpression)) &&
                 (hasStringType(secondExpression)));
      }

      public String doGetPrintString() {
         return not_ ? "NOT IN" : "IN";
      }
   }   
   
   private static class Equal extends BinaryOperator {
      private boolean not_;

      public Equal(boolean not) { not_ = not; }

      public void
         acceptOperatorExpression(Visitor visitor,
                                  OperatorExpression operatorExpr) {
         // Equality and inequality dispatch to the comparison callback, while the ordering
         // operators below keep the inherited generic callback.
         visitor.visitComparisonExpression(operatorExpr);
      }      
      
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return equalityComparable(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return not_ ? "<>" : "=";
      }      
   }

   /**
    * The four ordering operators keep the Boolean result type inherited from BinaryOperator and
    * differ only in their printed symbol.
    */
   private static class GreaterThan extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return ">";
      }      
   }

   private static class GreaterThanOrEqual extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return ">=";
      }      
   }

   private static class LessThan extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "<";
      }            
   }

   private static class LessThanOrEqual extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "<=";
      }            
   }

   private static class Add extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      /**
       * Returns a primitive type name from getBinaryPromotionType, not Boolean; for Integer plus
       * short the result is int.
       */
      public String getResultType(Expression firstExpression,
                                  Expression secondExpression) {
         return getBinaryPromotionType(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "+";
      }            
   }

   private static class Subtract extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String getResultType(Expression firstExpression,
                                  Expression secondExpression) {
         return getBinaryPromotionType(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "-";
      }            
   }

   private static class Multiply extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      public String getResultType(Expression firstExpression,
                                  Expression secondExpression) {
         return getBinaryPromotionType(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "*";
      }            
   }

   private static class Divide extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return scalarOperable(firstExpression, secondExpression);
      }

      /**
       * Division follows the same promotion, so two int operands give an int result type, not a
       * floating one.
       */
      public String getResultType(Expression firstExpression,
                                  Expression secondExpression) {
         return getBinaryPromotionType(firstExpression, secondExpression);
      }

      public String doGetPrintString() {
         return "/";
      }            
   }

   private static class Concat extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         return (hasStringType(firstExpression) &&
                 hasStringType(secondExpression));
      }
         
      public String getResultType(Expression firstExpression,
                                  Expression secondExpression) {
         // The result is the String class name; getResultType(Vector) has already required both
         // operands to be strings.
         return STRING_TYPE_NAME;
      }

      /**
       * Concat is the only binary operator here that reports true; the others keep OperatorBase's
       * false.
       */
      public boolean isFunction() { return true; }

      public String doGetPrintString() {
         return "CONCAT";
      }            
   }

   private static class MemberOf extends BinaryOperator {
      private boolean not_;

      public MemberOf(boolean not) { not_ = not; }

      public void
         acceptOperatorExpression(Visitor visitor,
                                  OperatorExpression operatorExpr) {
         // Membership tests have their own visitor callback, separate from comparisons.
         visitor.visitMemberOfExpression(operatorExpr);
      }      
      
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         // The second operand must be a navigation path, and a non-navigation second operand
         // returns false. Membership requires it to end in a CMR field whose abstract schema name
         // matches the entity on the left, or whose interfaces accept a left input parameter.
         boolean result = false;
         
         // This check guards the cast below, so any operand that is not a navigation path is
         // refused before being treated as one.
         if (!secondExpression.isNavigationExpression()) {
            return false;
         }
         NavigationExpression secondNavExpr =
            (NavigationExpression)secondExpression;

         // A path ending in anything other than a CMR field leaves the result false.
         if (secondNavExpr.endsInCmrField()) {
            // Here the input parameter is on the left, the reverse of the equality case, and its
            // class is checked against the interfaces of the path's entity schema.
            if (firstExpression.isInputParam()) {
               result = validInputParamComparison((InputParam)firstExpression,
                                                  secondNavExpr.getAbstractSchemaName());
            }
            else {
               AbstractSchemaName firstSchemaName =
                  getAbstractSchemaName(firstExpression);
               // Otherwise the left operand must resolve to a schema equal to the path's. For
               // example, an identification variable over the same schema as the path's final CMR
               // field passes.
               result = ((firstSchemaName != null) &&
                         firstSchemaName.equals(secondNavExpr.getAbstractSchemaName()));
            }
         }
         
         return result;
      }
      
      public String doGetPrintString() {
         return not_ ? "NOT MEMBER_OF" : "MEMBER_OF";
      }      
   }

   private static class SelectField extends BinaryOperator {
      public boolean operatesOn(Expression firstExpression,
                                Expression secondExpression) {
         // Every pair is rejected, so getResultType(Vector) on this operator always throws
         // IllegalArgumentException.
         return false;
      }

      public String doGetPrintString() {
         return "SELECT SINGLE FIELD";
      }            
   }   
}
