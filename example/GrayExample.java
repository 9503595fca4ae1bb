/*
 * Starts a Spring application from the command-line arguments, gets its GrayManager bean and
 * prints several values: the Nacos client's project.name, whether gray is open, whether each plain
 * argument is in each of the four lists, and the settings as a Nacos context string. The try block
 * closes the context at the end.
 */
import com.alibaba.nacos.client.env.NacosClientProperties;
import com.ellerix.nacos.gray.GrayManager;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The host's part: a Spring Boot application with the library on its classpath.
 * Every non-option argument is checked against the four gray lists.
 */
@EnableAutoConfiguration
public class GrayExample {

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(GrayExample.class, args)) {
            GrayManager grayManager = context.getBean(GrayManager.class);
            System.out.println("project.name = " + NacosClientProperties.PROTOTYPE.getProperty("project.name"));
            System.out.println("isOpenGray = " + grayManager.isOpenGray());
            for (String arg : args) {
                // Options like --ice.gray.sns=S1 set up the lists, so they are not looked up
                // themselves.
                if (arg.startsWith("--")) {
                    continue;
                }
                System.out.println(arg + ": sn=" + grayManager.containSn(arg)
                        + " parkCode=" + grayManager.containParkCode(arg)
                        + " userName=" + grayManager.containUserName(arg)
                        + " ip=" + grayManager.containIp(arg));
            }
            System.out.println(grayManager.getGrayProperties().toNacosContext());
        }
    }
}
