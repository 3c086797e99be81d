/*
 * Runs each command-line tool's main in a child JVM with the test's class path and a fresh
 * temporary folder as working directory, then checks its output and the files it writes.
 * FindString runs three times as its image folder and then its source folder are filled in; Test
 * runs without and then with an atlas argument.
 */
package com.selrelio.tools;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 56-57: the command-line tools, run as their own processes in a temporary working folder. */
public class ToolsMainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs the tool's main in dir; returns stdout, then stderr after a "|" line. */
	private static String run(File dir, Class<?> main, String... args) throws Exception {
		// The command is the running JRE's java, the same class path, the tool's class name, then
		// the arguments.
		String[] cmd = new String[4 + args.length];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = main.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		// stderr goes to a file beside dir, not inside it, so tools that list or write the folder
		// never see it.
		File err = new File(dir.getParentFile(), dir.getName() + ".err");
		Process p = new ProcessBuilder(cmd).directory(dir).redirectError(err).start();
		// stdout is read fully before waitFor so the child cannot stall on a full pipe; stderr's
		// text becomes the message if the exit code is not 0.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8), 0, p.waitFor());
		return out + "|\n" + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
	}

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void findStringListsUnusedImages() throws Exception {
		File dir = tmp.newFolder("w");
		assertTrue(run(dir, FindString.class).contains("图片路径请选择文件夹"));
		// The tool reads these fixed paths relative to its working directory, so they are
		// recreated inside the temporary folder.
		File images = new File(dir, "F:/workspace/ACT/actGame/android/assets/imageAll");
		File src = new File(dir, "F:/workspace/ACT/actGame/core/src/com/sg/gameLogic");
		write(new File(images, "used_img.png"), "");
		write(new File(images, "unused_img.png"), "");
		write(new File(images, "sub/deep_img.png"), "");
		write(new File(images, "imageParticle/spark.png"), "");
		// Of these five files only the three PNGs outside the particle folder are counted, giving
		// "file size is 3".
		write(new File(images, "list.pack"), "");
		String out = run(dir, FindString.class);
		assertTrue(out.contains("代码路径请选择文件夹"));
		assertFalse(out.contains("file size"));
		// A name found only in PAK_ASSETS.java or a .txt file still counts as unused, so only
		// USED_IMG is found in code.
		write(new File(src, "ui/Use.java"), "int a = IMG_USED_IMG;");
		write(new File(src, "PAK_ASSETS.java"), "int b = IMG_UNUSED_IMG, c = IMG_DEEP_IMG;");
		write(new File(src, "Empty.java"), "");
		write(new File(src, "notes.txt"), "UNUSED_IMG");
		out = run(dir, FindString.class);
		assertTrue(out.contains("file size is 3"));
		assertTrue(out.contains("在代码中找到至少一次使用的有 1"));
		assertTrue(out.contains("没有在代码中直接使用的是 UNUSED_IMG"));
		assertTrue(out.contains("没有在代码中直接使用的是 DEEP_IMG"));
		assertFalse(out.contains("是 USED_IMG") || out.contains("SPARK"));
		assertTrue(out.contains("Empty.java文件内容为空"));
	}

	@Test
	public void testUnpacksEveryRegion() throws Exception {
		File dir = tmp.newFolder("w");
		// With no argument the tool must leave its folder empty.
		run(dir, com.selrelio.tools.Test.class);
		assertEquals(0, dir.list().length);
		Path assets = new File("src/main/assets/imageAll").toPath();
		Files.copy(assets.resolve("load.pack"), dir.toPath().resolve("load.pack"));
		Files.copy(assets.resolve("load.png"), dir.toPath().resolve("load.png"), StandardCopyOption.REPLACE_EXISTING);
		String pack = new File(dir, "load.pack").getPath();
		run(dir, com.selrelio.tools.Test.class, pack);
		TextureAtlasData data = new TextureAtlasData(new FileHandle(pack), new FileHandle(dir), false);
		// Each atlas region must come out as load/<name>.png at the width and height the atlas
		// data gives.
		assertEquals(data.getRegions().size, new File(dir, "load").list().length);
		for (TextureAtlasData.Region r : data.getRegions()) {
			BufferedImage img = ImageIO.read(new File(dir, "load/" + r.name + ".png"));
			assertEquals(r.width, img.getWidth());
			assertEquals(r.height, img.getHeight());
		}
	}
}
