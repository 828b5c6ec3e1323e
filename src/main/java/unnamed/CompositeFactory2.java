/*
 * Builds a CompositeValue each time zza is called, taking values from seven providers given at
 * construction. The first, third, fifth, sixth and seventh sources are asked for their values
 * right away, and each result is cast to the parameter type; a mismatch throws ClassCastException.
 * The second and fourth sources are not called here; they are passed on wrapped by
 * SingleCheckProvider.of, so the composite receives providers for those two.
 */
package unnamed;

public final class CompositeFactory2 implements Provider2 {

    public final Provider2 firstSource;
    public final Provider2 secondSource;
    public final Provider2 thirdSource;
    public final Provider2 fourthSource;
    public final Provider2 fifthSource;
    public final Provider2 sixthSource;
    public final Provider2 seventhSource;

    @Override
    public final Object zza() {
        return new CompositeValue(
                (FirstValue) firstSource.zza(),
                SingleCheckProvider.of(secondSource),
                (PackStore) thirdSource.zza(),
                SingleCheckProvider.of(fourthSource),
                (FifthValue) fifthSource.zza(),
                (SixthValue) sixthSource.zza(),
                (SeventhValue) seventhSource.zza()
        );
    }

    public CompositeFactory2(Provider2 firstSource,
                             Provider2 secondSource,
                             Provider2 thirdSource,
                             Provider2 fourthSource,
                             Provider2 fifthSource,
                             Provider2 sixthSource,
                             Provider2 seventhSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
        this.seventhSource = seventhSource;
    }
}
