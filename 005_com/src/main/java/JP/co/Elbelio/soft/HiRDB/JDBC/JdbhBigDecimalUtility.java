package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;

/**
 * Decimal text as the database takes it: plain digits without an exponent.
 */
class JdbhBigDecimalUtility {

    static String toPrdbString(BigDecimal value) {
        return value.toPlainString();
    }

    /** Scale of the plain form, so never negative. */
    static int Prdbscale(BigDecimal value) {
        // Example: 1.2E+3 has scale -2 and plain form 1200, so 0 is returned.
        return Math.max(value.scale(), 0);
    }
}
