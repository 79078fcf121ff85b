// Stand-in for the Mintegral copy of the OMID SDK's view kinds (com.iab.omid.library.mintegral.walking.c),
// which no registry serves.
package com.iab.omid.library.mintegral.walking;

public enum c {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
