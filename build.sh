set -e
mvn -q dependency:copy-dependencies
D=target/dependency C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/gen
for a in $D/*.aar; do
  u=${a%.aar}; unzip -qo $a -d $u; unzip -qo $u/classes.jar -d target/classes
  [ -d $u/res ] && S="$S -S $u/res"
  P=$P:$(grep -o 'package="[^"]*' $u/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' $D/*/res/values/values.xml
cp -r $C/assets src/main/assets target
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $D/android-all-*.jar -S src/main/res $S -S $C/res -A target/assets -F target/app.ap_ -J target/gen --extra-packages ${P#:} --custom-package com.getcapacitor.android
javac -d target/classes -cp "target/classes:$D/*" $(find $C/java target/gen -name '*.java')
