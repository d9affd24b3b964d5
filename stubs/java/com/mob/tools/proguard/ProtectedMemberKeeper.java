// Stand-in for the Mob SDK's marker interface ProtectedMemberKeeper (tells its obfuscator to keep members).
package com.mob.tools.proguard;

public interface ProtectedMemberKeeper {
}
