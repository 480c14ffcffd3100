// Stand-in for the open measurement library's obstruction purpose enum (outside library type, not
// served by any registry); only the constant the bridge uses.
package com.iab.omid.library.adcolony.adsession;

public enum FriendlyObstructionPurpose {
    OTHER
}
