// Stand-in for the ads SDK's ad request, built from its builder.
package d3;

public final class f_2 {
    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
