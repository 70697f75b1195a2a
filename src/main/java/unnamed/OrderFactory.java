/*
 * Maps the sign of a comparison result to the less, greater or neutral CompareChain.
 */
package unnamed;

public final class OrderFactory extends CompareChain {
    public static CompareChain fromSign(int result){
        if(result < 0) return CompareChain.less;
        if(result > 0) return CompareChain.greater;
        return CompareChain.neutral;
    }
}
