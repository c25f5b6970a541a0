// Stand-in for the ads SDK's ad request builder.
package d3;

public final class e_2 {
}
