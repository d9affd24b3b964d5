package net.dalvovel.nb.bean.userAuth;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 说明：角色
 */
@Data
@NoArgsConstructor
public class Role implements Cloneable {

    Integer roleId;

    String roleName;

    private List<User> users;

    List<Authority> authorities;

    public Role(String roleName) {
        this.roleName = roleName;
    }

    public Role(String roleName, List<Authority> authorities) {
        this.roleName = roleName;
        this.authorities = authorities;
    }

    public void addAuthority(Authority authority) {
        // The list is created on first use. A list passed to the two-argument constructor is used
        // as is, so additions show up in the caller's list.
        if (this.authorities == null) {
            this.authorities = new ArrayList<>();
        }
        this.authorities.add(authority);
    }

    public void rmAuthority(Authority authority){
        if(this.authorities!=null){
            // Breaking right after remove ends the for-each before the modified list is iterated
            // again, avoiding ConcurrentModificationException. Only the first equal entry goes;
            // duplicates stay, and a null list is left untouched.
            for(Authority a:this.authorities){
               if(a.equals(authority)){
                   this.authorities.remove(a);
                   break;
               }
            }
        }
    }

}
