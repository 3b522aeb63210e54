// Stand-in for the game's launcher (stubs/), playing Minecraft's, NeoForge's and Mixin's part: it constructs the @Mod class,
// opens the title screen, feeds typed input to the open screen, and on close runs the mixin handlers at the head of Minecraft.close().
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    private static final String MOD_CLASS = "org.bridazo.horizonui.neoforge.HorizonUINeoForge";
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static int mouseX = -1, mouseY = -1;

    public static void main(String[] args) throws Exception {
        start(args);
        if (!FMLEnvironment.dist.isClient()) return;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; Minecraft.getInstance().isRunning() && (line = in.readLine()) != null; ) {
            if (!line.isBlank()) handle(line);
        }
        close();
    }

    public static void start(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        List<String> options = List.of(args);
        int gameDir = options.indexOf("--gameDir");
        Minecraft minecraft = new Minecraft(new File(gameDir < 0 ? "run" : args[gameDir + 1]));
        FMLEnvironment.dist = options.contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        if (options.contains("--sodium")) ModList.get().getMods().add("sodium");

        // One named class is loaded, where NeoForge finds @Mod classes in the mod files it scans.
        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().getMods().add(modId);
        ModLoadingContext.get().setActiveMod(modId);
        // Only a public no-argument constructor is used; NeoForge also accepts constructors taking
        // the mod bus, ModContainer or Dist.
        modClass.getConstructor().newInstance();
        if (!FMLEnvironment.dist.isClient()) return;

        // Posted once before the first screen, where NeoForge posts it when joining a world to
        // build client commands.
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(COMMANDS));
        minecraft.setScreen(new TitleScreen());
        frame();
        printScreen();
    }

    public static void handle(String line) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                minecraft.screen.mouseClicked(mouseX, mouseY, 0);
            }
            case "scroll" -> minecraft.screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            case "esc" -> minecraft.screen.keyPressed(256, 0, 0);
            case "chat" -> {
                try {
                    COMMANDS.execute(line.trim().substring(4).trim().substring(1), new CommandSourceStack());
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
            case "widgets" -> {
                for (AbstractWidget widget : minecraft.screen.children()) {
                    System.out.printf("  %s [x=%d y=%d w=%d h=%d]%n", widget.getMessage().getString(), widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
                }
            }
            case "screenshot" -> ImageIO.write(frame(), "png", new File(words[1]));
            case "quit" -> minecraft.stop();
            default -> System.out.println("Unknown input: " + line);
        }
        minecraft.runAllTasks();
        frame();
        printScreen();
    }

    /** Renders the open screen, as each frame of the game does. */
    private static BufferedImage frame() {
        BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Minecraft.getInstance().screen.render(new GuiGraphics(image), mouseX, mouseY, 0);
        return image;
    }

    private static void printScreen() {
        System.out.println("Screen: " + Minecraft.getInstance().screen.getClass().getName() + " \"" + Minecraft.getInstance().screen.getTitle().getString() + "\"");
    }

    /** Ends the game: each handler that horizonui.mixins.json injects at the head of Minecraft.close(), then close() itself. */
    public static void close() throws Exception {
        JsonObject config = new JsonParser().parse(new InputStreamReader(Main.class.getResourceAsStream("/horizonui.mixins.json"))).getAsJsonObject();
        // Only the client list is read, where Mixin also applies the config's mixins list.
        for (JsonElement name : config.getAsJsonArray("client")) {
            String className = config.get("package").getAsString() + "." + name.getAsString();
            ClassNode node = new ClassNode();
            new ClassReader(Main.class.getResourceAsStream("/" + className.replace('.', '/') + ".class")).accept(node, 0);
            if (node.invisibleAnnotations == null || node.invisibleAnnotations.stream().noneMatch(mixin -> mixin.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")
                    && ((List<?>) mixin.values.get(1)).contains(Type.getType(Minecraft.class)))) continue;
            // A mixin class is never loaded as it is: this copy, made concrete, stands for Minecraft with the handler merged in.
            node.access &= ~Opcodes.ACC_ABSTRACT;
            ClassWriter writer = new ClassWriter(0);
            node.accept(writer);
            byte[] bytes = writer.toByteArray();
            Class<?> mixin = new ClassLoader(Main.class.getClassLoader()) {
                Class<?> define() {
                    return defineClass(className, bytes, 0, bytes.length);
                }
            }.define();
            // The handler's this is the mixin class itself, not Minecraft, so casting this to
            // Minecraft or reaching @Shadow members fails here, unlike under Mixin.
            Object target = mixin.getDeclaredConstructor().newInstance();
            for (Method method : mixin.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                // Only HEAD and a target written exactly close()V match; Mixin also accepts the
                // bare name close.
                if (inject != null && List.of(inject.method()).contains("close()V") && inject.at()[0].value().equals("HEAD")) {
                    method.setAccessible(true);
                    method.invoke(target, new CallbackInfo("close", false));
                }
            }
        }
        Minecraft.getInstance().close();
    }
}
