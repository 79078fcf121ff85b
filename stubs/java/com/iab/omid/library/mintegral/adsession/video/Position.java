// Stand-in for the Mintegral copy of the OMID SDK's video position type
// (com.iab.omid.library.mintegral.adsession.video.Position), which no registry serves; the code names
// only the type.
package com.iab.omid.library.mintegral.adsession.video;

public enum Position {
}
