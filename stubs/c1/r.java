// Stand-in for the Kotlin runtime's unchecked "no when branch matched" exception.
package c1;

public final class r extends RuntimeException {
    public r(String message) {
        super(message);
    }
}
