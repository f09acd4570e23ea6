/*
 * Exposes one integer constant that is set to zero in the static initializer. The same initializer
 * also runs a series of string decodes the first time the class is loaded.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

public class DefaultConstants {
    /**
     * DEFAULT_VALUE is assigned in the static block rather than at its declaration, so it is not a
     * compile-time constant. Other classes therefore read it at run time, and that first read
     * triggers this class's initialization, including every decode call below.
     */
    public static final int DEFAULT_VALUE;

    // decoded string constants, results unused
    static {
        DEFAULT_VALUE = 0;
        StringDecoder.decode(-8344818753961356431L);
        StringDecoder.decode(-8344818569277762703L);
        StringDecoder.decode(-8344818620817370255L);
        StringDecoder.decode(-8344818530623057039L);
        StringDecoder.decode(-8344818307284757647L);
        StringDecoder.decode(-8344818358824365199L);
        StringDecoder.decode(-8344820377458994319L);
        StringDecoder.decode(-8344820343099255951L);
        StringDecoder.decode(-8344820428998601871L);
        StringDecoder.decode(-8344820257199910031L);
        StringDecoder.decode(-8344820205660302479L);
        StringDecoder.decode(-8344820304444550287L);
        StringDecoder.decode(-8344820063926381711L);
        StringDecoder.decode(-8344819978027035791L);
        StringDecoder.decode(-8344820051041479823L);
        StringDecoder.decode(-8344820025271676047L);
        StringDecoder.decode(-8344819827703180431L);
        StringDecoder.decode(-8344819793343442063L);
        StringDecoder.decode(-8344819857767951503L);
        StringDecoder.decode(-8344819703149128847L);
        StringDecoder.decode(-8344819771868605583L);
        StringDecoder.decode(-8344819754688736399L);
        StringDecoder.decode(-8344819565710175375L);
        StringDecoder.decode(-8344819505580633231L);
        StringDecoder.decode(-8344819514170567823L);
        StringDecoder.decode(-8344819600069913743L);
    }
}
