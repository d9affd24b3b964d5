package net.dalvovel.nb.bean.userAuth;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A right granted through a Role.
 */
@Data
@NoArgsConstructor
public class Authority {
    Integer authorityId;
    String authorityName;
}
