/*
 * Binds the ice.gray settings, a mode number plus comma-separated target lists, through
 * Lombok-generated accessors, and renders them back as key = value text.
 */
package com.ellerix.nacos.gray;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "ice.gray")
@Data
public class GrayProperties {

    /**
     * 灰度开关，默认 0
     */
    private Integer open = 0;

    /**
     * 灰度参数 如果 open =1 ，开启停车场灰度
     */
    private String parkCodes;
    /**
     * 灰度参数 如果 open =2 ，开启设备灰度，设备SN
     */
    private String sns;
    /**
     * 灰度参数 如果 open =3 ，开启APP灰度，要进行灰度的登录用户名，多个用英文逗号隔开
     */
    private String userNames;
    /**
     * 灰度参数，要进行灰度的 IP
     */
    private String ips;

    public String toNacosContext() {
        // The escaped \\n emits a backslash followed by n, not a line break, so the result stays
        // one line; unset fields print as null.
        return "ice.gray.open = " + this.open + "\\n" +
                "ice.gray.parkCodes = " + this.parkCodes + "\\n" +
                "ice.gray.sns = " + this.sns + "\\n" +
                "ice.gray.userNames = " + this.userNames + "\\n" +
                "ice.gray.ips = " + this.ips + "\\n";
    }

}
