/*
 * Desktop utility that reports which images under an asset folder are never named in the game
 * source. findPng walks the image tree, skipping two particle folders, and records each .png base
 * name in upper case with a count of 0 in the shared fileCount map. main then runs FindSrc on
 * another thread through a FutureTask and waits for it. FindSrc reads every .java file, sets a
 * name to 1 the first time it appears in a file's text, and returns how many names it found. Names
 * still at 0 are printed afterwards.
 */
package com.selrelio.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 用于查询图片对应代码中有没有使用中的工具类
 */
public class FindString {
    /**
     * Shared by findPng and FindSrc. The key is the upper-cased image name, and the value is 0
     * until the name is found in source, then 1.
     */
    private static Map<String, Integer> fileCount = new HashMap<String, Integer>(100);
    private static List<String> dirFilter = new ArrayList<String>(2);

    static {
        dirFilter.add("imageAParticle");
        dirFilter.add("imageParticle");
    }

    /**
     * Rejects only directories whose name is in dirFilter. Every file passes here, and non-png
     * files are dropped later when getFileNameNoEx returns null.
     */
    private static FileFilter pngFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname.isDirectory() && dirFilter.contains(pathname.getName())) {
                return false;
            }
            return true;
        }
    };

    // 收集所有png图片名（去掉扩展名并转为大写）
    private static void findPng(File parent) {
        if (parent == null) {
            return;
        }
        if (!parent.isDirectory()) {
            String name = getFileNameNoEx(parent.getName());
            if (name != null) {
                // Matching below is a case-sensitive contains, so "btn_ok.png" is stored as
                // "BTN_OK" and only matches source text written that way.
                fileCount.put(name.toUpperCase(), 0);
            }
        } else {
            File[] files = parent.listFiles(pngFilter);
            for (File file : files) {
                findPng(file);
            }
        }
    }

    /**
     * Joins lines with no separator, so text on neighbouring lines runs together, and a name split
     * across a line break can still match.
     */
    public static String getFileContext(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString().trim();
    }

    /**
     * For .png files, returns the part before the last dot, e.g. "hero.run.png" gives "hero.run".
     * Any other name gives null, so it is not recorded.
     */
    private static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() != 0)) {
            if (filename.endsWith(".png")) {
                int dot = filename.lastIndexOf('.');
                if ((dot > -1) && (dot < (filename.length()))) {
                    return filename.substring(0, dot);
                }
                return filename;
            }
        }
        return null;
    }

    public static void main(String[] args) {
        File file = new File("F:/workspace/ACT/actGame/android/assets/imageAll");
        File src = new File("F:/workspace/ACT/actGame/core/src/com/sg/gameLogic");
        if (!file.isDirectory()) {
            System.err.println("图片路径请选择文件夹");
            return;
        }
        if (!src.isDirectory()) {
            System.err.println("代码路径请选择文件夹");
            return;
        }
        findPng(file);
        System.out.println("FindString.main() file size is " + fileCount.size());
        // task.get() below blocks until the scan finishes, so the report loop sees the final
        // counts.
        FutureTask<Integer> task = new FutureTask<Integer>(new FindSrc(src));
        new Thread(task).start();
        try {
            System.out.println("在代码中找到至少一次使用的有 " + task.get());
            for (final Map.Entry<String, Integer> entry : fileCount.entrySet()) {
                if (entry.getValue() == 0) {
                    System.out.println("没有在代码中直接使用的是 " + entry.getKey());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Callable that scans the source tree and returns how many image names were found at least
     * once.
     */
    private static class FindSrc implements Callable<Integer> {

        private int size = 0;

        public FindSrc(File src) {
            this.src = src;
        }

        /**
         * Keeps directories and .java files, so the recursion descends into every folder but reads
         * only Java sources.
         */
        private FileFilter srcFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName();
                if (pathname.isFile() && !name.endsWith(".java")) {
                    return false;
                }
                return true;
            }
        };

        private File src;


        private void findString(File parent) {
            if (parent == null) {
                return;
            }
            if (!parent.isDirectory()) {
                // Files whose name contains PAK_ASSETS are skipped, so their contents never count
                // as a use.
                if (parent.getName().contains("PAK_ASSETS")) {
                    return;
                }
                try {
                    String context = getFileContext(parent);
                    if (context.isEmpty()) {
                        System.err.println(parent.getPath() + "文件内容为空");
                        return;
                    }
                    for (String key : fileCount.keySet()) {
                        // Only names not yet found are tested, so each name adds at most one to
                        // size.
                        if (fileCount.get(key) <= 0) { // 一次都没有找到的继续寻找
                            if (context.contains(key)) {
                                fileCount.put(key, 1);
                                size++;
                            }
                        }
                    }
                } catch (IOException e) {
                    System.err.println(parent.getName() + "读取异常" + e.getMessage());
                }
            } else {
                File[] files = parent.listFiles(srcFilter);
                for (File file : files) {
                    findString(file);
                }
            }
        }

        /**
         * Times the scan, prints the elapsed time in milliseconds and seconds, then returns the
         * found count.
         */
        @Override
        public Integer call() throws Exception {
            System.out.println("--------------start----------------------");
            long l = System.currentTimeMillis();
            findString(src);
            l = System.currentTimeMillis() - l;
            System.out.println("--------------end--持续时间" + l + "ms=" + l / 1000f + "s");
            return size;
        }
    }
}
